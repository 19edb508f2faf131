/*
 * Runs the dismiss callback only while the shared Boolean state is true, which
 * SwipeDirectionTracker sets for horizontal drags.
 */
package com.galsavik.ds.compose.nudge

import androidx.compose.runtime.MutableState

internal class SwipeDismissAction(
    private val dismissAction: () -> Unit,
    private val swipeDirectionState: MutableState<Boolean>,

    ) : (() -> Unit) {
    override fun invoke() {
        if (swipeDirectionState.value)
            dismissAction()
    }
}
