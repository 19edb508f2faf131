/*
 * Starts the view model's chat message observation from a suspending job.
 */
package app.chat.jobs

import com.galsavik.translation.ui.chat.viewmodel.ChatViewModel

class ObserveChatMessages(
    private val viewModel: ChatViewModel
) {

    suspend fun run() {
        viewModel.observerChatMessage()
    }
}
