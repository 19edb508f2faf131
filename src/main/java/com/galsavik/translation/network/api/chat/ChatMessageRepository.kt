/*
 * Defines the chat data operations that callers depend on, keyed by thread and message ids. Remote
 * calls return a Flow of Resource wrapping the server model. Operations on stored RealmChatMessage
 * records return plain Flows of Unit, a list or a nullable message. getChatThreadMessages differs:
 * it returns a Result whose value may be null. Several local methods are not suspend, so they can
 * be called outside a coroutine and only the Flows they return need collecting.
 */
package com.galsavik.translation.network.api.chat

import com.galsavik.translation.localdb.chat.model.RealmChatMessage
import com.galsavik.translation.network.Resource
import com.galsavik.translation.network.api.chat.model.ChatMessage
import com.galsavik.translation.network.api.chat.model.ChatThreadMessagesResponse
import com.galsavik.translation.network.api.chat.model.CreateConversationRequest
import com.galsavik.translation.network.api.chat.model.CreateConversationResponse
import com.galsavik.translation.network.api.chat.model.DeleteMessagesRequest
import com.galsavik.translation.network.api.chat.model.MyJioTokenRequest
import com.galsavik.translation.network.api.chat.model.MyJioTokenResponse
import com.galsavik.translation.network.api.chat.model.SendMessageReadRequest
import com.galsavik.translation.network.api.chat.model.SendMessageRequest
import com.galsavik.translation.network.api.chat.model.SuccessResponse
import com.galsavik.translation.network.api.chat.model.ThreadResponse
import kotlinx.coroutines.flow.Flow

interface ChatMessageRepository {
    /**
     * Emits Unit once the given RealmChatMessage has been added, so callers collect it to know
     * when the write finished.
     */
    fun addNewMessage(toRealmChatMessage: RealmChatMessage): Flow<Unit>
    fun resetChatData()
    suspend fun getChatThreads(): Flow<Resource<ThreadResponse>>
    suspend fun getChatCountFlow(): Flow<Int>
    suspend fun createConversation(createConversationRequest: CreateConversationRequest): Flow<Resource<CreateConversationResponse>>
    suspend fun sendChatMessage(
        threadId: String,
        sendMessageRequest: SendMessageRequest
    ): Flow<Resource<ChatMessage>>

    suspend fun getJioMeetToken(myJioTokenRequest: MyJioTokenRequest): Flow<Resource<MyJioTokenResponse>>
    /**
     * offSet pages through a thread's messages; the page size is not a parameter here and is left
     * to the implementation.
     */
    suspend fun getChatThreadMessages(
        threadId: String,
        offSet: Int
    ): Result<ChatThreadMessagesResponse?>

    suspend fun deleteChatMessages(
        threadId: String,
        deleteMessagesRequest: DeleteMessagesRequest
    ): Flow<Resource<SuccessResponse>>
    
    /**
     * List items are nullable, so callers must skip null entries.
     */
    suspend fun getLocalChatMessages(threadId: String): Flow<List<RealmChatMessage?>>
    /**
     * Marks a stored message as deleted, unlike deleteChatMessage, which removes it.
     */
    fun updateDeletedMessage(messagedId: String): Flow<Unit>
    fun deleteChatMessage(messagedId: String): Flow<Unit>
    suspend fun deleteChatThread(threadId: String): Flow<Resource<SuccessResponse>>
    /**
     * Emits null when the thread has no draft.
     */
    fun getDraftChatMessage(threadId: String): Flow<RealmChatMessage?>
    /**
     * Attaches translated text and its language to the message with this id.
     */
    fun updateTranslatedData(messageId: String, translatedText: String,translatedLanguage:String): Flow<Unit>
    /**
     * The id parameter here is named conversationId, matching the service's path variable, though
     * it plays the same role as threadId elsewhere.
     */
    suspend fun sendMessageRead(conversationId: String, sendMessageReadRequest: SendMessageReadRequest): Flow<Resource<SuccessResponse>>
}
