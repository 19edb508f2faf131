/*
 * Per-move drag callback that consumes the pointer change and classifies the move: mostly
 * horizontal clears the swiped-down flag, otherwise vertical movement sets it.
 */
package com.galsavik.ds.compose.bottomSheet

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.math.abs

internal class SwipeDirectionDetector(
    private val isSwippedDownState: androidx.compose.runtime.MutableState<Boolean>
) : (PointerInputChange, Offset) -> Unit {
    override fun invoke(change: PointerInputChange, dragAmount: Offset) {
        change.consume()
        val (x, y) = dragAmount
        when {
            abs(x) > abs(y) -> isSwippedDownState.value = false
            // Any nonzero y, up or down, sets the flag, and equal magnitudes count as vertical; a
            // zero offset leaves it as it was.
            y > 0 || y < 0 -> isSwippedDownState.value = true
        }
    }
}
