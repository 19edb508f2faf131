/*
 * Suspend action calling onDismiss when the flag is false; a null onDismiss is skipped.
 */
package app.dialog

import androidx.compose.runtime.MutableState

class StateGatedCallbackEffect(
    private val flagState: MutableState<Boolean>,
    private val onDismiss: (() -> Unit)?
) {
    suspend operator fun invoke() {
        if (!flagState.value) onDismiss?.invoke()
    }
}
