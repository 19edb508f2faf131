/*
 * Wraps a ContactViewModel action as a no-argument callback, choosing the action by the integer
 * mode given at construction.
 */
package app.contact.ui

import com.galsavik.translation.ui.contact.viewmodel.ContactViewModel

internal class ContactActionLambda(
    private val mode: Int,
    private val viewModel: ContactViewModel,
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> viewModel.hideDeleteChatThreadBottomSheet()
            1 -> {
                viewModel.deleteChatThreadId(viewModel.deleteChatThreadId.value)
                viewModel.hideDeleteChatThreadBottomSheet()
            }
            // Modes 2 and 4 and any unmatched mode all fall through to clearing the screen state.
            2, 4 -> viewModel.clearScreenState()
            3 -> viewModel.onHideCard()
            5 -> viewModel.resetShowProError()
            else -> viewModel.clearScreenState()
        }
    }
}
