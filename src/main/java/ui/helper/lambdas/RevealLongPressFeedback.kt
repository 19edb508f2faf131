/*
 * A long-press handler. When a callback was supplied, it performs long-press haptic feedback and
 * then passes the stored offset to that callback. With a null callback it does nothing, not even
 * the haptic.
 */
package ui.helper.lambdas

import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.unit.DpOffset

internal class RevealLongPressFeedback(
    private val onLongPress: ((DpOffset) -> Unit)?,
    private val hapticFeedback: HapticFeedback,
    private val state: MutableState<DpOffset>,
) : () -> Unit {
    override operator fun invoke() {
        onLongPress?.let { callback ->
            hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
            // The state is read at press time, so the callback gets the latest stored offset.
            callback(state.value)
        }
    }
}
