/*
 * Routes a tapped contact-screen list entry to the view model according to kind. Kind 0 opens the
 * thread's chat and kind 1 asks to delete it. Any other kind opens a chat from an AllContactInfo
 * after closing the card. The keyboard is hidden first in every branch.
 */
package app.contact.ui

import androidx.compose.ui.platform.SoftwareKeyboardController
import com.galsavik.translation.ui.chatthread.uihelper.ChatThreadInfo
import com.galsavik.translation.ui.contact.viewmodel.AllContactInfo
import com.galsavik.translation.ui.contact.viewmodel.ContactViewModel

internal class ChatThreadActionHandler(
    val kind: Int,
    val keyboardController: SoftwareKeyboardController?,
    val viewModel: ContactViewModel
) : Function1<Any?, Unit> {

    private fun handleThreadAction(info: ChatThreadInfo) {
        keyboardController?.hide()
        when (kind) {
            0 -> viewModel.navigateToChatScreen(info)
            else -> viewModel.showDeleteChatThreadBottomSheet(info.threadId)
        }
    }

    override operator fun invoke(p: Any?) {
        when (kind) {
            // The argument must be the type that kind expects, or the cast throws
            // ClassCastException.
            0 -> handleThreadAction(p as ChatThreadInfo)
            1 -> handleThreadAction(p as ChatThreadInfo)
            else -> {
                val info = p as AllContactInfo
                keyboardController?.hide()
                viewModel.onHideCard()
                viewModel.navigateToChatScreen(info)
            }
        }
    }
}
