/*
 * Secondary-button handler that steps the active index back one, never below 0, flags the move as
 * backward, then runs the caller's callback; at index 0 only the flag and callback happen.
 */
package com.galsavik.ds.compose.bottomSheet

import androidx.compose.runtime.MutableState

internal class PreviousAction(
    private val onClickSecondary: () -> Unit,
    private val currentActiveState: MutableState<Int>,
    private val isBackClickedState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (currentActiveState.value - 1 >= 0)
            currentActiveState.value = currentActiveState.value - 1
        isBackClickedState.value = true
        onClickSecondary.invoke()
    }
}
