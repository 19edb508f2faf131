package app.detection

import androidx.compose.material.snapValueToTick
import androidx.compose.runtime.MutableFloatState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Snaps the current slider value to the nearest tick. If that moves the
 * value, the move to the tick is launched in [scope]; otherwise
 * onValueChangeFinished is invoked unless [SliderHolder.isDragging] is set.
 */
class SliderValueChangeLambda(
    val valueState: MutableFloatState,
    val tickFractions: List<Float>,
    val minRef: Ref.FloatRef,
    val maxRef: Ref.FloatRef,
    val scope: CoroutineScope,
    val sliderHolder: SliderHolder,
    val onValueChangeFinished: (() -> Unit)?
) : Function1<Float, Unit> {

    /**
     * The incoming value is only passed on to animateToTick; the snap is computed from the value
     * currently held in valueState.
     */
    override fun invoke(value: Float) {
        val old = valueState.floatValue
        // minRef and maxRef are read at call time, so range changes made after construction are
        // taken into account.
        val mappedValue = snapValueToTick(old, tickFractions, minRef.element, maxRef.element)
        // Exact float comparison: any shift from snapping, however small, starts an animation.
        if (old != mappedValue) {
            scope.launch {
                animateToTick(sliderHolder, old, mappedValue, value, onValueChangeFinished)
            }
        } else if (!(sliderHolder.isDragging.value as Boolean)) {
            onValueChangeFinished?.invoke()
        }
    }
}
