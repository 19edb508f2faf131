/*
 * Wraps repeated runs of Compose runtime calls, such as opening and closing replaceable groups,
 * remembering state and setting layout node properties. It also holds small protobuf reading,
 * string building, map and speech property helpers. Several functions leave a group open or close
 * groups they did not open. Each must therefore be matched by start and end calls at the call
 * site, in the same order. The remembering helpers create a value, store it in the composer's slot
 * through updateRememberedValue, and return it.
 */
@file:OptIn(InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.google.protobuf

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.Updater
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import ui.ScopeUpdate

import com.galsavik.ds.compose.colors.JDSColor
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.themes.ThemeManager
import com.galsavik.translation.JioTranslationUiKit
import com.microsoft.cognitiveservices.speech.PropertyCollection
import com.microsoft.cognitiveservices.speech.util.Contracts
import com.microsoft.cognitiveservices.speech.util.IntRef

import io.grpc.xds.shaded.io.envoyproxy.pgv.validate.Validate

import java.util.HashMap

import kotlin.NoWhenBranchMatchedException

import kotlinx.coroutines.CoroutineScope

// Shared helpers that repeat the composer, state, layout and string calls used across the app.

fun Composer.consumeDensity(key: Int): Any? {
    // The group is left open, so the caller must end it later.
    startReplaceableGroup(key)
    return consume(LocalDensity)
}

/**
 * Closes two groups, the node, then two more; the calls must mirror the opening order exactly.
 */
fun Composer.endStandardNodeGroups() {
    endReplaceableGroup()
    endReplaceableGroup()
    endNode()
    endReplaceableGroup()
    endReplaceableGroup()
}

/**
 * Same as endStandardNodeGroups but closes one extra group at the end.
 */
fun Composer.endExtendedNodeGroups() {
    endReplaceableGroup()
    endReplaceableGroup()
    endNode()
    endReplaceableGroup()
    endReplaceableGroup()
    endReplaceableGroup()
}

/**
 * Maps 2 and 3 to true and 1 and 4 to false; any other value throws.
 */
fun Int.isDelimitedWireType() =
    when (this) {
        1 -> false
        2, 3 -> true
        4 -> false
        else -> throw NullPointerException()
    }

/**
 * Example: type 2 gives a string checked for valid UTF-8, and type 7 falls through to raw bytes.
 */
fun readFieldValue(
    type: Int,
    input: CodedInputStream,
): Any =
    when (type) {
        1 -> input.readString()
        2 -> input.readStringRequireUtf8()
        else -> input.readBytes()
    }

/**
 * Int arithmetic wraps on overflow; for example, a hash of 10 with offset 2 and n of 3 gives 36.
 */
fun hashColor(
    colorPrimary: JDSColor,
    offset: Int,
    n: Int,
) = ((colorPrimary.hashCode() + offset) * n)

fun JdsTheme.getPrimaryBackgroundColor(
    composer: Composer,
    key: Int,
) = getColors(composer, key).colorPrimaryBackground.color

/**
 * Wraps this scope and stores the canceller as the composer's remembered value.
 */
fun CoroutineScope.rememberCoroutineScopeCanceller(composer: Composer): CompositionScopedCoroutineScopeCanceller {
    val canceller = CompositionScopedCoroutineScopeCanceller(this)
    composer.updateRememberedValue(canceller)
    return canceller
}

/**
 * When bit 2 of the mask is clear, policy must be non-null or the !! throws.
 */
fun Float.rememberFloatState(
    policy: SnapshotMutationPolicy<Float>?,
    mask: Int,
    marker: Any?,
    composer: Composer,
): MutableState<Float> {
    // Bit 2 of the mask selects the default policy, as the default-argument bridge does.
    val state = mutableStateOf(this, if ((mask and 2) != 0) structuralEqualityPolicy() else policy!!)
    composer.updateRememberedValue(state)
    return state
}

fun Int.rememberIntState(
    policy: SnapshotMutationPolicy<Int>?,
    mask: Int,
    marker: Any?,
    composer: Composer,
): MutableState<Int> {
    // Bit 2 of the mask selects the default policy, as the default-argument bridge does.
    val state = mutableStateOf(this, if ((mask and 2) != 0) structuralEqualityPolicy() else policy!!)
    composer.updateRememberedValue(state)
    return state
}

fun ComposeUiNode.Companion.updaterWithViewConfiguration(
    composer: Composer,
    viewConfiguration: ViewConfiguration,
    reusing: Composer,
    updaterComposer: Composer,
): SkippableUpdater<ComposeUiNode> {
    // Sets the view configuration on the node, then turns on reuse for the second composer.
    Updater<ComposeUiNode>(composer).set(viewConfiguration, SetViewConfiguration)
    reusing.enableReusing()
    return SkippableUpdater(updaterComposer)
}

/**
 * toULong keeps the bits, so the Long is read as Color's packed value, not as plain ARGB; radius
 * is taken in dp.
 */
fun backgroundRounded(
    radius: Float,
    modifier: Modifier,
    color: Long,
): Modifier = modifier.background(Color(color.toULong()), RoundedCornerShape(radius.dp))

fun paddedModifier(
    padding: Float,
    modifier: Modifier,
    composer: Composer,
    key: Int,
): Modifier {
    // The padding is applied first, and the new group is left open for the caller to close.
    val padded = modifier.padding(padding.dp)
    composer.startReplaceableGroup(key)
    return padded
}

fun JdsTheme.getPrimary60Color(
    composer: Composer,
    key: Int,
): JDSColor {
    // Reads the color, then closes a group the caller must already have opened.
    val colorPrimary60 = getColors(composer, key).colorPrimary60
    composer.endReplaceableGroup()
    return colorPrimary60
}

fun createPropertyCollection(
    result: Long,
    handle: IntRef,
): PropertyCollection {
    // A failing result throws here, before any PropertyCollection wraps the handle.
    Contracts.throwIfFail(result)
    return PropertyCollection(handle)
}

/**
 * An index outside the descriptor's message type list throws.
 */
fun getMessageType_(index: Int): Any = Validate.getDescriptor().messageTypes[index]

/**
 * Ends the current group and opens a keyed one before reading, so the value comes from the new
 * group's slot.
 */
fun Composer.getRememberedValue(key: Int): Any? {
    endReplaceableGroup()
    startReplaceableGroup(key)
    return rememberedValue()
}

fun Composer.readStateValue(
    key: Int,
    state: MutableState<*>,
): Any? {
    // Same group switch as getRememberedValue, but reads the state instead of a slot.
    endReplaceableGroup()
    startReplaceableGroup(key)
    return state.value
}

/**
 * The current LocalContext is consumed and passed to getInstance.
 */
fun Composer.getThemeManager(companion: ThemeManager.Companion): Any? = companion.getInstance(consume(LocalContext))

/**
 * A null value is appended as the text "null".
 */
fun concatWith(
    prefix: String,
    value: Any?,
    postfix: String,
): String = StringBuilder(prefix).append(value).append(postfix).toString()

/**
 * Returns the builder unfinished so callers can keep appending.
 */
fun buildStringWithInt(
    subString: String,
    subInt: Int,
    subSubString: String,
): StringBuilder = StringBuilder(subString).append(subInt).append(subSubString)

fun buildString(
    prefix: String,
    name: String,
    suffix: String,
): StringBuilder = StringBuilder(prefix).append(name).append(suffix)

/**
 * Emits an empty keyed group; the exception is returned, so the caller must throw it.
 */
fun Composer.noWhenBranchMatched(key: Int): NoWhenBranchMatchedException {
    startReplaceableGroup(key)
    endReplaceableGroup()
    return NoWhenBranchMatchedException()
}

fun ComposeUiNode.Companion.setLayoutNodeProperties(
    composer: Composer,
    measurePolicy: MeasurePolicy,
    densityComposer: Composer,
    density: Density,
): ComposeUiNode.(LayoutDirection) -> Unit {
    // Measure policy and density may go to different composers; the layout direction setter is
    // returned for the caller to apply.
    Updater<ComposeUiNode>(composer).set(measurePolicy, SetMeasurePolicy)
    Updater<ComposeUiNode>(densityComposer).set(density, SetDensity)
    return SetLayoutDirection
}

fun updateScopeWith(
    n: Int,
    m: Int,
    scope: ScopeUpdateScope,
) {
    // Wraps n and m in a ScopeUpdate and hands it to the scope.
    scope.updateScope(ScopeUpdate(n, m))
}

fun putTwoEntries(
    first: Int,
    map: HashMap<String, Int>,
    firstKey: String,
    second: Int,
    secondKey: String,
) {
    // If both keys are equal, the second value overwrites the first.
    map[firstKey] = first
    map[secondKey] = second
}

fun Class<*>.appendClassName(
    builder: StringBuilder,
    suffix: String,
) {
    // Class.getName gives the fully qualified JVM name, and the suffix follows it directly.
    builder.append(name)
    builder.append(suffix)
}

/**
 * The online check is delegated to the network module's internet helper.
 */
fun JioTranslationUiKit.Companion.isNetworkOnline() = networkModule.internetHelper.isOnline()
