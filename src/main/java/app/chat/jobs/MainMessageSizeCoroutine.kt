package app.chat.jobs

import com.galsavik.translation.network.api.chat.model.ChatThreadMessagesResponse
import com.galsavik.translation.ui.chat.model.ChatScreenState
import com.galsavik.translation.ui.chat.viewmodel.ChatViewModel

/**
 * Returns the number of main messages in the current screen state once a
 * thread messages response has arrived.
 */
class MainMessageSizeCoroutine(private val viewModel: ChatViewModel) {
    suspend fun run(response: ChatThreadMessagesResponse): Int {
        // The response is unused; the count comes from screen state and the cast fails if it isn't
        // ChatScreenState.
        return (viewModel.state.value as ChatScreenState).mainMessageSize()
    }
}
