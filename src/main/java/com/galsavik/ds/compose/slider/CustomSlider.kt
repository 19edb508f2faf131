/*
 * Draws a horizontal integer slider from three stacked boxes (a thumb, a full-width inactive track
 * and an active fill) and reports new values through onValueChangeListener rather than holding the
 * value itself. Once the track is laid out, its width sets pxPerStep, the pixels per unit of
 * value. That number places the thumb and also maps drag and tap positions back to values through
 * getValueFromOffset. Until the caller passes the reported value back in as value, the thumb does
 * not move.
 */
package com.galsavik.ds.compose.slider

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import kotlin.math.roundToInt

@Composable
fun CustomSlider(
    thumbRadius: Dp,
    trackerHeight: Dp,
    thumbColor: Color,
    activeTrackColor: Color,
    inactiveTrackColor: Color,
    min: Int,
    max: Int,
    enabled: Boolean,
    step: Int = 1,
    value: Int,
    onValueChangeListener: (Int) -> Unit = {},
    onDrag: (Boolean) -> Unit = {},
) {

    val density = LocalDensity.current
    val sliderCornerRadius = 4.dp
    // Thumb diameter in whole pixels. It is subtracted from the track width so that the thumb
    // stays inside the track at max.
    val thumbSizeInPx = (with(density) { (thumbRadius * 2).toPx() }).roundToInt()
    var minValue by remember { mutableStateOf(min) }
    // Each remembered copy is refreshed by an effect keyed on its parameter, so a changed argument
    // reaches the copy only after the effect runs.
    LaunchedEffect(min) { minValue = min }
    var maxValue by remember { mutableStateOf(max) }
    LaunchedEffect(max) { maxValue = max }
    var stepValue by remember { mutableStateOf(step) }
    LaunchedEffect(step) { stepValue = step }
    var isEnabled by remember { mutableStateOf(enabled) }
    LaunchedEffect(enabled) { isEnabled = enabled }

    // A step below 1 is raised to 1, and a min above max is lowered to max. This keeps the range
    // non-negative and the snapping division in getValueFromOffset nonzero.
    stepValue = if (stepValue < 1) 1 else stepValue
    minValue = if (minValue > maxValue) maxValue else minValue
    // The caller's value is clamped into minValue..maxValue before it positions the thumb.
    val currentValue = if (value < minValue) minValue else if (value > maxValue) maxValue else value

    val source = remember { MutableInteractionSource() }
    var sliderBarWidth by remember { mutableStateOf(0) }
    // Stays 0 until onGloballyPositioned first measures the track, so the first frame draws the
    // thumb at the start.
    var pxPerStep by remember { mutableStateOf(0f) }

    //To move the thumb to the current value
    var offsetX = (currentValue.times(pxPerStep)).roundToInt()
    // offsetX counts pixels from value zero and drives the drag and tap math. actualOffsetX counts
    // from minValue and places the thumb and the fill. Both are recomputed from value on each
    // recomposition, so drag deltas add onto the position of the last value the caller supplied.
    var actualOffsetX = (currentValue.minus(minValue).times(pxPerStep)).roundToInt()

    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.CenterStart,
    ) {
        //Defining the state for drag gesture
        val state = rememberDraggableState(onDelta = { delta ->
            offsetX += delta.roundToInt()
            val updatedValue = getValueFromOffset(offsetX, pxPerStep, minValue, maxValue, stepValue)
            onValueChangeListener.invoke(updatedValue)
        })

        //Thumb
        Box(modifier = Modifier
            .zIndex(1f)
            .offset { IntOffset(actualOffsetX, 0) }
            .draggable(
                state = state,
                orientation = Orientation.Horizontal,
                enabled = isEnabled,
                interactionSource = source,
                startDragImmediately = true,
                onDragStarted = {
                    onDrag.invoke(true)
                },
                onDragStopped = {
                    onDrag.invoke(false)
                },
            )
            .clip(CircleShape)
            .size(thumbRadius * 2)
            .background(thumbColor))
        // This track sits below the thumb, because the thumb has zIndex 1, and it supplies both
        // the tap handling and the measurement.
        Box(
            modifier = Modifier
                .pointerInput(Unit) {
                    detectTapGestures(
                        onTap = { offset ->
                            if (isEnabled) {
                                // The tap x is shifted by minValue's offset to form the new offset,
                                // then mapped to a value the same way a drag is.
                                offsetX = offset.x.roundToInt() + (minValue * pxPerStep).roundToInt()
                                val updatedValue =
                                    getValueFromOffset(offsetX, pxPerStep, minValue, maxValue, stepValue)
                                // A tap reports a value without calling onDrag.
                                onValueChangeListener.invoke(updatedValue)
                            }
                        })

                }
                .onGloballyPositioned { coordinates ->
                    sliderBarWidth = coordinates.size.width
                    // Example: a 300 px track with a 40 px thumb gives a maxOffset of 260. With
                    // min 0 and max 10 that is 10 units, so pxPerStep is 26.
                    val maxOffset = sliderBarWidth - thumbSizeInPx
                    // An empty range counts as one unit so the division below never divides by
                    // zero.
                    val steps = if ((maxValue - minValue) == 0) 1 else (maxValue - minValue)
                    //Thumb movement per x
                    pxPerStep = maxOffset.toFloat().div(steps)
                }
                .clip(RoundedCornerShape(sliderCornerRadius))
                .fillMaxWidth()
                .height(trackerHeight)
                .background(inactiveTrackColor),
        )

        //Progress bar
        Box(
            modifier = Modifier
                .clip(
                    RoundedCornerShape(
                        topStart = sliderCornerRadius,
                        bottomStart = sliderCornerRadius,
                    ),
                )
                .height(trackerHeight)
                .width(
                    width = with(density) { (actualOffsetX + thumbSizeInPx).toDp() },
                )
                .background(activeTrackColor),
        )
    }

}

// Converts a pixel offset to a value snapped to the step size and kept within minValue..max
fun getValueFromOffset(offsetX: Int, pxPerStep: Float, minValue: Int, max: Int, allowedMinStepsPerDrag: Int): Int {
    // Converts pixels to units of value. With pxPerStep 26, an offset of 134 gives 5.15, which
    // rounds to 5.
    val stepsMoved = (offsetX.div(pxPerStep)).roundToInt()
    // Integer division truncates toward zero, so with a step of 2, 5 becomes 2.
    val stepsWithoutScale = (stepsMoved / allowedMinStepsPerDrag)
    // That result is scaled back up to 4. Values therefore land on multiples of the step counted
    // from zero, not from minValue.
    val steps = stepsWithoutScale * allowedMinStepsPerDrag
    // Clamping to minValue comes first and max second. If minValue exceeded max, max would win.
    val atLeastMin = if (steps < minValue) minValue else steps
    return if (atLeastMin > max) max else atLeastMin
}
