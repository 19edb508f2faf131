/*
 * Runs a drag detector whose per-move callback records in the shared state whether the drag is
 * vertical, and whose end callback reads that same state to decide on requesting close.
 */
package com.galsavik.ds.compose.bottomSheet

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.detectSwipeGestures(
    onRequestClose: () -> Unit,
    isSwippedDownState: MutableState<Boolean>
) = detectDragGestures(
    onDragEnd = CloseIfSwipedDown(
        onRequestClose = onRequestClose,
        isSwippedDownState = isSwippedDownState
    ),
    onDrag = SwipeDirectionDetector(isSwippedDownState = isSwippedDownState)
)
