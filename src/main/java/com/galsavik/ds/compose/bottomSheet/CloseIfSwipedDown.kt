/*
 * Drag-end callback that requests close only if the shared flag says the finished drag was
 * vertical.
 */
package com.galsavik.ds.compose.bottomSheet

import androidx.compose.runtime.MutableState

internal class CloseIfSwipedDown(
    private val onRequestClose: () -> Unit,
    private val isSwippedDownState: androidx.compose.runtime.MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (isSwippedDownState.value) onRequestClose.invoke()
    }
}
