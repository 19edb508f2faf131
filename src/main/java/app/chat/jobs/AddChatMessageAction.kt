/*
 * Wraps one chat message text in a default ChatActionRunner and hands it to the view model's
 * translation limit helper, which decides what happens with it.
 */
package app.chat.jobs

import com.galsavik.translation.ui.chat.viewmodel.ChatViewModel

class AddChatMessageAction(
    private val viewModel: ChatViewModel,
    private val text: String
) {

    suspend fun run() {
        viewModel.translationLimitHelper.addChatMessage(
            action = ChatActionRunner(
                viewModel = viewModel,
                text = text
            )
        )
    }
}
