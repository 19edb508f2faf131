package ui.helper.lambdas

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.unit.DpOffset

/**
 * Keeps [state] at the point where each gesture went down, in dp, so a later long press
 * (RevealLongPressFeedback) can hand its callback the spot to open a menu at.
 */
internal suspend fun AwaitPointerEventScope.awaitGesture(state: MutableState<DpOffset>) {
    val down = awaitFirstDown(requireUnconsumed = false)
    state.value = DpOffset(down.position.x.toDp(), down.position.y.toDp())
}
