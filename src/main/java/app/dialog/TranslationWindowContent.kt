/*
 * Builds the body of a translation card as composable content that a column-scoped caller invokes
 * with a Composer and change flags. It emits a full-height column: its upper part is a scrolling,
 * weighted box that holds the formatted text, and its lower part is a padded box that holds one
 * row. The row can show a circular progress bar driven by the counter. It then shows either a
 * tappable timer icon with ticks, or the translation actions view when the timer is hidden. Every
 * layout node is opened by the same sequence: start or reuse the node, apply its measure policy
 * and locals, set the key hash, then materialize its modifier. Each opening must be matched by end
 * calls, which are closed in reverse order at the bottom of invoke.
 */
package app.dialog

import androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp

import com.google.protobuf.r3_2
import com.galsavik.translation.R
import com.galsavik.translation.theme.DarkYellow60
import com.galsavik.translation.theme.Pink60
import com.galsavik.translation.ui.common.view.HelperComposablesKt
import com.galsavik.translation.ui.helper.CircularProgressBarKt
import com.galsavik.translation.ui.helper.ProCounter
import com.galsavik.translation.ui.translate.helper.`ComposableSingletons$TranslateScreenHelperKt`
import com.galsavik.translation.ui.translate.helper.TranslateScreenHelperKt
import com.galsavik.translation.ui.translate.model.IconModifiers

import io.grpc.xds.e5_2

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Ref
import app.ui.action.ComposeGroupEnder
import app.adapter.RememberedLambdaFactory
import unnamed.ComposeNodeHelper

/**
 * Content of the translation window card: the scrollable translated text and,
 * below it, either the recording timer or the translation actions.
 */
internal class TranslationWindowContent(
    private val text: String,
    private val isPremiumUser: Boolean,
    private val counter: ProCounter?,
    private val showTimer: Boolean,
    private val iconModifiers: IconModifiers,
    private val position: Int,
    private val timerEnabled: Boolean,
    private val elapsedRef: Ref.LongRef,
    private val totalRef: Ref.LongRef,
    private val onTimerClick: () -> Unit,
    private val expandedState: MutableState<Boolean>
) : Function3<ColumnScope, Composer, Int, Unit> {

    /**
     * Renders the card body unless the change flags match the tested pattern while the composer is
     * skipping. In that case the else branch jumps to the group end and the previous output is
     * kept. Most constructor fields are copied into locals at the start, so one pass works from a
     * single snapshot of them. The counter and showTimer fields, and the two refs, are read
     * directly further down.
     */
    override fun invoke(
        scope: ColumnScope,
        composer: Composer,
        changed: Int
    ) {
        if ((changed and 81) != 16 || !composer.skipping) {
            // Tracing is opened only when it is in progress, and the matching traceEventEnd after
            // all nodes are closed uses the same guard.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    1203489269,
                    changed,
                    -1,
                    "com.galsavik.translation.ui.translate.helper" +
                            ".TranslationWindow.<anonymous> (TranslateScreenHelper.kt:361)"
                )
            }
            // Filling the height gives the outer column a fixed height to split, so the weighted
            // text area below can claim whatever the bottom row leaves.
            val actionModifier = Modifier.fillMaxHeight()
            val localText = text
            val localIsPremiumUser = isPremiumUser
            val localIconModifiers = iconModifiers
            val localPosition = position
            val localTimerEnabled = timerEnabled
            val onTimerClickLocal = onTimerClick
            val localExpandedState = expandedState
            // Opens the outer column's group; it stays open until the closing run of end calls
            // near the end of invoke.
            composer.startReplaceableGroup(-483455358)
            val strategy = Arrangement.Top
            val alignment = Alignment.Companion
            val columnMeasurePolicy =
                e5_2.h(alignment, strategy, composer, 0, -1323940314)
            val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val currentCompositionLocalMap = composer.currentCompositionLocalMap
            val factory = ComposeUiNode.Constructor
            val combinedModifier = LayoutKt.modifierMaterializerOf(actionModifier)
            // On first composition (inserting), a new layout node is created from the constructor
            // factory. On recomposition, the node already at this position is reused.
            if (composer.applier !is Applier<*>) ComposablesKt.invalidApplier()
            composer.startReusableNode()
            if (composer.inserting) composer.createNode(factory) else composer.useNode()
            val updater = Updater.constructor_impl(composer)
            val setKeyHash = ComposeNodeHelper.applyMeasurePolicyAndLocals(
                ComposeUiNode.Companion, updater, columnMeasurePolicy, updater, currentCompositionLocalMap
            )
            // The composite key hash is written only for a new node, or when the remembered hash
            // differs, so a recomposition with an unchanged hash skips this write.
            if (updater.inserting || !Intrinsics.areEqual(
                    updater.rememberedValue(),
                    currentCompositeKeyHash
                )
            ) {
                ComposeNodeHelper.applyCompositeKeyHash(currentCompositeKeyHash, updater, currentCompositeKeyHash, setKeyHash)
            }
            ComposeNodeHelper.materializeModifier(
                0,
                combinedModifier,
                SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)),
                composer,
                2058660585
            )
            // weight is a ColumnScope member, which is why ColumnScopeInstance is used here. With
            // weight 1f, the text area gets all the height that remains after the bottom section
            // is measured, so long text scrolls instead of pushing the actions off the card. The
            // scroll state starts at offset 0 and is remembered, so the position survives
            // recomposition but resets once this content leaves composition.
            val scrollModifier = with(ColumnScopeInstance) {
                Modifier.verticalScroll(ScrollKt.rememberScrollState(0, composer, 0, 1))
                    .fillMaxWidth()
                    .weight(1.0f)
            }
            val innerModifier = r3_2.j(16.0f, scrollModifier, composer, 733328855)
            val boxAlignment = Alignment.Companion
            // Second node: a box whose only child is the formatted text.
            val boxMeasurePolicy = ComposeNodeHelper.boxMeasurePolicy(boxAlignment, false, composer, 0, -1323940314)
            val key2 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val compositionLocals = composer.currentCompositionLocalMap
            val ctorFactory = ComposeUiNode.Constructor
            val materializedModifier = LayoutKt.modifierMaterializerOf(innerModifier)
            if (!(composer.applier is Applier<*>)) ComposablesKt.invalidApplier()
            composer.startReusableNode()
            if (composer.inserting) composer.createNode(ctorFactory) else composer.useNode()
            val updater2 = Updater.constructor_impl(composer)
            val setKeyHash2 = ComposeNodeHelper.applyMeasurePolicyAndLocals(
                ComposeUiNode.Companion, updater2, boxMeasurePolicy, updater2, compositionLocals
            )
            // Same key-hash rule as the column: write only for a new node or a changed hash.
            if (updater2.inserting || !Intrinsics.areEqual(
                    updater2.rememberedValue(),
                    key2
                )
            ) {
                ComposeNodeHelper.applyCompositeKeyHash(key2, updater2, key2, setKeyHash2)
            }
            ComposeNodeHelper.materializeModifier(
                0,
                materializedModifier,
                SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)),
                composer,
                2058660585
            )
            // Text is 14sp with a 24sp line height, which leaves 10sp of extra spacing per line.
            // The font weight is 300 and the colour is opaque black.
            HelperComposablesKt.HtmlFormatText(
                null,
                localText,
                TextStyle(
                    fontSize = 14.sp,
                    lineHeight = 24.sp,
                    fontWeight = FontWeight(300),
                    color = Color(0xFF000000)
                ),
                composer,
                0,
                1
            )
            // These end calls close the text box and its groups before the bottom section starts,
            // while the outer column stays open for it.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            // Padding is on start, end and bottom but not on top, so the bottom section sits
            // directly under the scrolling text.
            val bottomRowModifier = Modifier.fillMaxWidth().padding(
                start = Dp(16.0f),
                end = Dp(16.0f),
                bottom = Dp(16.0f)
            )
            // Third node: a box that wraps the bottom row.
            composer.startReplaceableGroup(733328855)
            val rowAlignment = Alignment.Companion
            val rowMeasurePolicy = ComposeNodeHelper.boxMeasurePolicy(rowAlignment, false, composer, 0, -1323940314)
            val key3 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val compositionLocals2 = composer.currentCompositionLocalMap
            val ctorFactory3 = ComposeUiNode.Constructor
            val boxLayoutModifier = LayoutKt.modifierMaterializerOf(bottomRowModifier)
            if (!(composer.applier is Applier<*>)) ComposablesKt.invalidApplier()
            composer.startReusableNode()
            if (composer.inserting) composer.createNode(ctorFactory3) else composer.useNode()
            val updater3 = Updater.constructor_impl(composer)
            val setKeyHash3 = ComposeNodeHelper.applyMeasurePolicyAndLocals(
                ComposeUiNode.Companion, updater3, rowMeasurePolicy, updater3, compositionLocals2
            )
            // Key-hash write is skipped on recomposition when the hash is unchanged.
            if (updater3.inserting || !Intrinsics.areEqual(
                    updater3.rememberedValue(),
                    key3
                )
            ) {
                ComposeNodeHelper.applyCompositeKeyHash(key3, updater3, key3, setKeyHash3)
            }
            ComposeNodeHelper.materializeModifier(
                0,
                boxLayoutModifier,
                SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)),
                composer,
                2058660585
            )
            val fillModifier = Modifier.fillMaxWidth()
            val localCounter = counter
            // This condition is the exact negation of the progress bar condition below, so the two
            // must be kept in sync. Example: a non-premium user with a counter whose flag is true
            // gets SpaceBetween, which puts the bar at the start and the timer or actions at the
            // end. A premium user, a null counter or a false flag gets End, which pushes the
            // single remaining child to the end.
            val horizontalArrangement2 =
                if (localIsPremiumUser || localCounter == null || !localCounter.isNonJioUser) Arrangement.End else Arrangement.SpaceBetween
            // Fourth node: the full-width row that holds the optional bar plus the timer or the
            // actions.
            composer.startReplaceableGroup(693286680)
            val centerAlignment = Alignment.Companion
            val rowMeasurePolicy2 =
                e5_2.f(centerAlignment, horizontalArrangement2, composer, 0, -1323940314)
            val key4 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val compositionLocals3 = composer.currentCompositionLocalMap
            val ctorFactory4 = ComposeUiNode.Constructor
            val rowModifier = LayoutKt.modifierMaterializerOf(fillModifier)
            if (!(composer.applier is Applier<*>)) ComposablesKt.invalidApplier()
            composer.startReusableNode()
            if (composer.inserting) composer.createNode(ctorFactory4) else composer.useNode()
            val updater4 = Updater.constructor_impl(composer)
            val setKeyHash4 = ComposeNodeHelper.applyMeasurePolicyAndLocals(
                ComposeUiNode.Companion, updater4, rowMeasurePolicy2, updater4, compositionLocals3
            )
            // Same key-hash rule, applied to the row node.
            if (updater4.inserting || !Intrinsics.areEqual(
                    updater4.rememberedValue(),
                    key4
                )
            ) {
                ComposeNodeHelper.applyCompositeKeyHash(key4, updater4, key4, setKeyHash4)
            }
            ComposeNodeHelper.materializeModifier(
                0,
                rowModifier,
                SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)),
                composer,
                2058660585
            )

            // Each optional child sits in its own replaceable group with a distinct key, so
            // showing or hiding one does not shift the slots of the others.
            composer.startReplaceableGroup(1477357939)
            if (!localIsPremiumUser && localCounter != null && localCounter.isNonJioUser) {
                // Passes the counter's current value and total; all remaining arguments are fixed.
                CircularProgressBarKt.CircularProgressBar(
                    null,
                    localCounter.counter,
                    localCounter.totalCount,
                    CircularProgressBarKt.getThresholdsConverseImage(),
                    0,
                    false,
                    composer,
                    4096,
                    49
                )
            }
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(1477358308)
            // The timer branch and the actions branch are guarded by showTimer and !showTimer in
            // separate groups, so exactly one of them renders on each pass.
            if (showTimer) {
                // Inner row with 5dp end padding; its children are centred vertically.
                val timerModifier = Modifier.padding(end = Dp(5.0f))
                val centerVertically = Alignment.Companion.CenterVertically
                composer.startReplaceableGroup(693286680)
                val rowMeasurePolicy3 =
                    e5_2.e(Arrangement, centerVertically, composer, 48, -1323940314)
                val key5 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                val compositionLocals4 = composer.currentCompositionLocalMap
                val ctorFactory5 = ComposeUiNode.Constructor
                val timerLayoutModifier = LayoutKt.modifierMaterializerOf(timerModifier)
                if (!(composer.applier is Applier<*>)) ComposablesKt.invalidApplier()
                composer.startReusableNode()
                if (composer.inserting) composer.createNode(ctorFactory5) else composer.useNode()
                val updater5 = Updater.constructor_impl(composer)
                val setKeyHash5 = ComposeNodeHelper.applyMeasurePolicyAndLocals(
                    ComposeUiNode.Companion, updater5, rowMeasurePolicy3, updater5, compositionLocals4
                )
                // Same key-hash rule, applied to the inner timer row.
                if (updater5.inserting || !Intrinsics.areEqual(
                        updater5.rememberedValue(),
                        key5
                    )
                ) {
                    ComposeNodeHelper.applyCompositeKeyHash(key5, updater5, key5, setKeyHash5)
                }
                ComposeNodeHelper.materializeModifier(
                    0,
                    timerLayoutModifier,
                    SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)),
                    composer,
                    2058660585
                )
                val timerPainter = PainterResources_androidKt.painterResource(
                    R.drawable.ic_recording_timer,
                    composer,
                    0
                )
                // Starts from the speaker modifier supplied by the caller, then sets the icon to
                // 20dp high and 14dp wide.
                val iconTimerModifier = localIconModifiers.speaker
                    .height(Dp(20.0f))
                    .width(Dp(14.0f))
                // The click lambda is rebuilt only when the onTimerClick instance has changed or
                // nothing is remembered yet (Composer.Empty). Otherwise the stored lambda is
                // reused, so clickable does not get a fresh lambda on every recomposition.
                composer.startReplaceableGroup(1410197091)
                val timerClickChanged = composer.changedInstance(onTimerClickLocal)
                val rememberedClick = composer.rememberedValue()
                val timerClickValue =
                    if (timerClickChanged || rememberedClick == Composer.Empty) {
                        RememberedLambdaFactory.rememberLambda(21, onTimerClickLocal, composer)
                    } else {
                        rememberedClick
                    }
                composer.endReplaceableGroup()
                // When timerEnabled is false, taps are ignored but the icon is still drawn. The
                // tint is DarkYellow60 for premium users and Pink60 for everyone else.
                IconKt.`Icon-ww6aTOc`(
                    timerPainter,
                    "",
                    iconTimerModifier.clickable(
                        enabled = localTimerEnabled,
                        onClick = timerClickValue as () -> Unit
                    ),
                    if (localIsPremiumUser) DarkYellow60 else Pink60,
                    composer,
                    56,
                    0
                )
                // The ticks are called with fixed zero arguments and a shared singleton lambda, so
                // their output does not depend on any field of this class.
                TranslateScreenHelperKt.TimerTicks(
                    0L,
                    0L,
                    `ComposableSingletons$TranslateScreenHelperKt`.INSTANCE.`getLambda-4$app_release`(),
                    composer,
                    384,
                    3
                )
                // Called at the point where the inner timer row's node and groups must be closed,
                // before this branch's own replaceable group ends.
                ComposeGroupEnder.endGroups(composer)
            }
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(3956942)
            // The actions view gets the same onTimerClick and timerEnabled values as the timer
            // icon, along with the text, the position and the expanded state.
            if (!showTimer) {
                // Both ref values are read once, at this point in composition. A Ref.LongRef is a
                // plain mutable field, so writing it later does not by itself recompose this
                // content.
                TranslateScreenHelperKt.`TranslateActionsView-X-z6DiA`(
                    localIconModifiers,
                    localPosition,
                    localTimerEnabled,
                    elapsedRef.element,
                    totalRef.element,
                    localText,
                    localIsPremiumUser,
                    onTimerClickLocal,
                    localExpandedState,
                    composer,
                    0
                )
            }
            composer.endReplaceableGroup()
            // This run unwinds the row, the bottom box and the outer column in reverse order of
            // opening. Adding or removing a node above needs matching start and end calls, or the
            // composer's group structure will not line up.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            // Closes the trace event only when tracing is in progress, mirroring the guard at the
            // start.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            // When skipping, the composer moves past this whole group without reading any field,
            // and the previous layout stays in place.
            composer.skipToGroupEnd()
        }
    }
}
