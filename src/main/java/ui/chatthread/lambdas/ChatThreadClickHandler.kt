/*
 * Routes a tapped chat thread to the view model: kind 0 opens the chat screen for it, and any
 * other kind starts a call.
 */
package ui.chatthread.lambdas

import com.galsavik.translation.ui.chatthread.uihelper.ChatThreadInfo
import com.galsavik.translation.ui.chatthread.viewmodel.ChatThreadViewModel

class ChatThreadClickHandler(
    private val viewModel: ChatThreadViewModel,
    private val kind: Int,
) : Function1<ChatThreadInfo, Unit> {
    override fun invoke(p1: ChatThreadInfo) {
        when (kind) {
            0 -> viewModel.navigateToChatScreen(p1)
            else -> viewModel.startCallProcess(p1)
        }
    }
}
