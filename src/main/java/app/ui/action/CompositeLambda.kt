/*
 * Packs up to five captured values and a kind code into one single-argument function, so one class
 * serves several Compose callbacks. These are disposable-effect bodies for an activity-result
 * launcher, a popup and a lifecycle observer, plus a cursor draw step and a calendar day click.
 * invoke casts its argument by kind. For effect kinds it delegates to createDisposableEffect,
 * which registers something and returns an onDispose result built around what it registered. Slot
 * order matters, because each branch casts secondary, tertiary, quaternary and quinary to fixed
 * types.
 */
package app.ui.action

import androidx.activity.compose.ActivityResultLauncherHolder
import androidx.activity.compose.`ActivityResultRegistryKt$rememberLauncherForActivityResult$1$1$invoke$$inlined$onDispose$1`
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.text.DefaultCursorThickness
import androidx.compose.foundation.text.TextFieldState
import androidx.compose.material3.CalendarMonth
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.`AndroidPopup_androidKt$Popup$2$invoke$$inlined$onDispose$1`
import androidx.compose.ui.window.PopupLayout
import androidx.compose.ui.window.PopupProperties
import androidx.lifecycle.Lifecycle

import com.galsavik.translation.util.`AppLifecycleAwareKt$AppLifecycleAware$1$invoke$$inlined$onDispose$1`
import com.galsavik.translation.util.`AppLifecycleAwareKt$AppLifecycleAware$1$observer$1`

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import datepicker.CalendarScrollCoroutine

@Suppress("UNCHECKED_CAST")
class CompositeLambda(
    val target: Any?,
    val secondary: Any?,
    val quaternary: Any?,
    val tertiary: Any?,
    val quinary: Any?,
    val kind: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Parameter order differs from slot order: s goes into quaternary and properties into
     * tertiary, matching the casts in the kind 3 branch.
     */
    constructor(
        layout: PopupLayout,
        function: Function0<*>,
        properties: PopupProperties,
        s: String,
        direction: LayoutDirection
    ) : this(layout, function, s, properties, direction, 3)

    /**
     * Only kinds 0 and 3 are handled explicitly; every other kind reaching here is treated as the
     * lifecycle-observer case.
     */
    fun createDisposableEffect(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
        return when (kind) {
            0 -> {
                val holder = target as ActivityResultLauncherHolder<Any?>
                val registry = secondary as ActivityResultRegistry
                val key = quaternary as String
                val contract = tertiary as ActivityResultContract<Any?, Any?>
                val currentOnResult = quinary as State<Any?>
                // The dispatcher wraps the State in quinary, so each result goes to whatever
                // lambda the state holds when it is delivered.
                holder.setLauncher(
                    registry.register(
                        key,
                        contract,
                        CallbackDispatcher(currentOnResult, 0)
                    )
                )
                `ActivityResultRegistryKt$rememberLauncherForActivityResult$1$1$invoke$$inlined$onDispose$1`(holder)
            }
            3 -> {
                val popupLayout = target as PopupLayout
                popupLayout.show()
                popupLayout.updateParameters(
                    secondary as Function0<Unit>,
                    tertiary as PopupProperties,
                    quaternary as String,
                    quinary as LayoutDirection
                )
                `AndroidPopup_androidKt$Popup$2$invoke$$inlined$onDispose$1`(popupLayout)
            }
            else -> {
                // The observer receives the flag state and three callbacks in slot order
                // secondary, quaternary, tertiary, quinary; the onDispose result keeps both
                // lifecycle and observer.
                val observer = `AppLifecycleAwareKt$AppLifecycleAware$1$observer$1`(
                    secondary as MutableState<Boolean>,
                    quaternary as Function0<Unit>,
                    tertiary as Function0<Unit>,
                    quinary as Function0<Unit>,
                )
                val lifecycle = target as Lifecycle
                lifecycle.addObserver(observer)
                `AppLifecycleAwareKt$AppLifecycleAware$1$invoke$$inlined$onDispose$1`(lifecycle, observer)
            }
        }
    }

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> createDisposableEffect(p1 as DisposableEffectScope)
            1 -> {
                val drawScope = p1 as ContentDrawScope
                drawScope.drawContent()
                // Cursor alpha comes from the animatable, clamped to 0..1; at 0 only the content
                // is drawn.
                val floatValue = (target as Animatable<*, *>).value as Float
                val coerceInAlpha = floatValue.coerceIn(0f, 1f)
                if (coerceInAlpha != 0f) {
                    val offsetMapping = secondary as OffsetMapping
                    val textFieldValue = quaternary as TextFieldValue
                    val textFieldState = tertiary as TextFieldState
                    // Selection start is in original-text coordinates, and getCursorRect needs the
                    // transformed offset. Before a layout exists, a zero rect at the origin is
                    // used.
                    val rawOffset = offsetMapping.originalToTransformed(textFieldValue.selection.start)
                    val cursorRect = textFieldState.layoutResult?.value?.getCursorRect(rawOffset) ?: Rect(0f, 0f, 0f, 0f)
                    val thicknessPx = with(drawScope) { DefaultCursorThickness.toPx() }
                    val halfThickness = thicknessPx / 2
                    // Keeps the whole stroke inside the width: with thickness 2, width 100 and
                    // left 99.5, 100.5 is capped to 99, then floored at 1. If the width is below
                    // the thickness, the floor wins.
                    val xPos = (cursorRect.left + halfThickness)
                        .coerceAtMost(drawScope.size.width - halfThickness)
                        .coerceAtLeast(halfThickness)

                    val startOffset = Offset(xPos, cursorRect.top)
                    val endOffset = Offset(xPos, cursorRect.bottom)

                    val brush = quinary as Brush
                    drawScope.drawLine(
                        brush = brush,
                        start = startOffset,
                        end = endOffset,
                        strokeWidth = thicknessPx,
                        alpha = coerceInAlpha
                    )
                }
                Unit
            }
            2 -> {
                // Each click flips the displayed-in-month flag, then launches a scroll coroutine
                // with the list state, day, range and month.
                val dayInMonth = (p1 as Number).toInt()
                val displayedInMonth = secondary as MutableState<Boolean>
                displayedInMonth.value = !displayedInMonth.value
                (target as CoroutineScope).launch(
                    block = CalendarScrollCoroutine(
                        quaternary as LazyListState,
                        dayInMonth,
                        tertiary as IntRange,
                        quinary as CalendarMonth,
                        null
                    ) as suspend CoroutineScope.() -> Unit
                )
                Unit
            }
            3 -> {
                createDisposableEffect(p1 as DisposableEffectScope)
            }
            else -> createDisposableEffect(p1 as DisposableEffectScope)
        }
    }
}
