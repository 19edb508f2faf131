/*
 * Each event is matched by type. Events for other threads and events of any other type are dropped
 * without effect, so only the two matching cases reach the repository or the view model.
 */
package app.chat.jobs

import com.galsavik.translation.localdb.chat.helper.toRealmChatMessage
import com.galsavik.translation.network.websocket.model.SocketMessageEvent
import com.galsavik.translation.network.websocket.model.SocketReceivedChatMessage
import com.galsavik.translation.network.websocket.model.SocketReceivedChatMessageUpdate
import com.galsavik.translation.ui.chat.viewmodel.ChatViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

/**
 * Handles socket events for the current thread: stores new messages and marks
 * them as read, and applies deletions announced by message updates.
 */
class SocketMessageCollector(
    private val viewModel: ChatViewModel,
) : FlowCollector<SocketMessageEvent> {
    override suspend fun emit(value: SocketMessageEvent) {
        if (value is SocketReceivedChatMessage) {
            // An empty conversation id is rejected even when threadId is also empty, so an unset
            // thread never matches.
            if (value.chatMessage.conversationId.length > 0 &&
                value.chatMessage.conversationId == viewModel.threadId
            ) {
                // collect() drains the add flow before the read receipt is sent. The stored copy
                // is tagged with the current user id.
                viewModel.chatMessageRepository.addNewMessage(
                    value.chatMessage.toRealmChatMessage(viewModel.preferenceHelper.getUserId())
                ).collect()
                viewModel.sendMessageRead(viewModel.threadId, value.chatMessage.messageId)
            }
        } else if (value is SocketReceivedChatMessageUpdate &&
            value.chatMessageUpdateData.action == "toBeDeleted" &&
            value.chatMessageUpdateData.threadId == viewModel.threadId
        ) {
            viewModel.updateDeletedMessages(value.chatMessageUpdateData.messageIdsToBeUpdated)
        }
    }
}
