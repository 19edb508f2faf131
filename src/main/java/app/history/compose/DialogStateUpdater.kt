/*
 * Sets three Compose states in one call, chosen by action: every branch sets dismissState to
 * false, and selectionState and confirmState get values that depend on the action.
 */
package app.history.compose

import androidx.compose.runtime.MutableState
import com.galsavik.translation.ui.managehistory.model.DeleteHistoryOption

// Actions 0 and 1 drive the manage-history delete dialog; the others set the profile screen's flags.
class DialogStateUpdater(
    private val dismissState: MutableState<*>,
    private val selectionState: MutableState<*>,
    private val confirmState: MutableState<*>,
    private val action: Int,
) : () -> Unit {

    override fun invoke() {
        // For example, action 1 stores DELETE_ALL in selectionState and true in confirmState,
        // while action 3 and any unlisted value store true and false.
        when (action) {
            0 -> {
                dismissState.update(false)
                selectionState.update(DeleteHistoryOption.DELETE_TODAY)
                confirmState.update(true)
            }
            1 -> {
                dismissState.update(false)
                selectionState.update(DeleteHistoryOption.DELETE_ALL)
                confirmState.update(true)
            }
            2 -> {
                dismissState.update(false)
                selectionState.update(true)
                confirmState.update(true)
            }
            3 -> {
                dismissState.update(false)
                selectionState.update(true)
                confirmState.update(false)
            }
            else -> {
                dismissState.update(false)
                selectionState.update(true)
                confirmState.update(false)
            }
        }
    }

    /**
     * The cast is unchecked, so callers must pass states whose type matches the value each action
     * writes into them.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> MutableState<*>.update(value: T) {
        (this as MutableState<T>).value = value
    }
}
