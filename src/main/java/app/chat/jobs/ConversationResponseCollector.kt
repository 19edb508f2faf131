/*
 * Handles each state of a conversation-creation request. Errors are logged with their code and
 * body, and loading is ignored. On success, the returned id is stored on the view model before the
 * first-message fetch starts.
 */
package app.chat.jobs

import com.galsavik.translation.logger.Logger
import com.galsavik.translation.network.Resource
import com.galsavik.translation.network.api.chat.model.CreateConversationResponse
import com.galsavik.translation.ui.chat.viewmodel.ChatViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Stores the created conversation id and loads its first messages.
 */
internal class ConversationResponseCollector(
    private val viewModel: ChatViewModel,
) : FlowCollector<Resource<CreateConversationResponse>> {
    /**
     * Called once for each value the upstream flow emits. Its effects go only to the logger and
     * the view model.
     */
    override suspend fun emit(value: Resource<CreateConversationResponse>) {
        val response = value
        when (response) {
            is Resource.Error -> Logger.error("ChatViewModel", Logger.logApiError("loadConversation", response.errorCode, response.errorBody))
            Resource.Loading -> Unit
            is Resource.Success -> {
                Logger.info("ChatViewModel", Logger.logInfo("loadConversation", "Success"))
                // A null id is stored as an empty string, and the fetch below still runs in that
                // case.
                viewModel.conversationId = response.data.id ?: ""

                viewModel.fetchChatMessageFirstTimeWithThreadId()
            }
        }
    }
}
