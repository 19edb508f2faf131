package app.chat.jobs

import com.galsavik.translation.network.api.chat.model.ChatThreadMessagesResponse
import com.galsavik.translation.ui.chat.model.ChatScreenState
import com.galsavik.translation.ui.chat.viewmodel.ChatViewModel

/**
 * Loads the messages of the current thread, sized by the number of main
 * messages in the screen state.
 */
class FetchThreadMessagesCoroutine(
    private val viewModel: ChatViewModel,
) {
    suspend fun run(): Result<ChatThreadMessagesResponse?> {
        val repo = viewModel.chatMessageRepository
        val threadId = viewModel.threadId
        // The cast throws if state holds anything other than ChatScreenState; page size equals the
        // current main message count.
        val pageSize = (viewModel.state.value as ChatScreenState).mainMessageSize()
        return repo.getChatThreadMessages(threadId, pageSize)
    }
}
