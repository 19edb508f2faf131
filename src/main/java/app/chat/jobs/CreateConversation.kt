/*
 * Builds a two-member conversation request with the current user as the only admin and sends it
 * through the repository. Each emitted result goes to ConversationResponseCollector, and upstream
 * exceptions go to CatchErrorHandler.
 */
package app.chat.jobs

import app.chat.handlers.CatchErrorHandler
import com.galsavik.translation.network.api.chat.model.CreateConversationRequest
import com.galsavik.translation.ui.chat.viewmodel.ChatViewModel
import kotlinx.coroutines.flow.catch

/**
 * Creates a conversation between the current user and the other user.
 */
internal suspend fun createConversation(viewModel: ChatViewModel) {
    // This one id fills the member list, the admin and the admin list, so all three name the same
    // user.
    val userId = viewModel.userPreferences.userId
    viewModel.repository.createConversation(
        CreateConversationRequest(
            groupMembers = listOf(userId, viewModel.otherUserId),
            adminId = userId,
            groupName = viewModel.threadTitle,
            userAdmins = listOf(userId),
        ),
    ).catch(CatchErrorHandler(null, 3)).collect(ConversationResponseCollector(viewModel))
}
