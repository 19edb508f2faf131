/*
 * Records whether each drag delta is mainly horizontal in a shared Boolean state, and marks every
 * pointer change as consumed.
 */
package com.galsavik.ds.compose.nudge

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.math.abs

internal class SwipeDirectionTracker(
    private val swipeDirectionState: MutableState<Boolean>,
) : (PointerInputChange, Offset) -> Unit {
    override fun invoke(change: PointerInputChange, offset: Offset) {
        change.consume()
        val dragHorizontal = offset.x
        val dragVertical = offset.y
        // A tie with a nonzero x, such as (3, -3), counts as horizontal and sets true; a (0, 0)
        // delta leaves the state unchanged.
        if (abs(dragHorizontal) < abs(dragVertical)) {
            swipeDirectionState.value = false
        } else if (dragHorizontal > 0f || dragHorizontal < 0f) {
            swipeDirectionState.value = true
        }
    }
}
