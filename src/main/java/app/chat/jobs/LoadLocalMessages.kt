package app.chat.jobs

import com.galsavik.translation.ui.chat.viewmodel.ChatViewModel
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the locally stored messages of the current conversation.
 */
internal suspend fun loadLocalMessages(viewModel: ChatViewModel) {
    // collectLatest cancels the previous collector run when a newer message list arrives, so only
    // the newest list is processed.
    viewModel.repository.getLocalChatMessages(viewModel.conversationId)
        .collectLatest(latestMessagesCollector(viewModel))
}
