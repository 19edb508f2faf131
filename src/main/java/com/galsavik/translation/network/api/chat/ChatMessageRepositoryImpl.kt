/*
 * Connects the remote chat service with the local chat database and exposes both to callers as
 * flows or results. Remote calls go through networkCall.sendRequest, which wraps each service call
 * in a flow of Resource states. Some responses also change local state: a page of thread messages
 * is saved to the database, a successful thread delete also removes the thread locally, and a
 * successful thread listing pushes a new unread total into a shared flow. Local-only operations
 * wrap the database helper's flows and re-emit their values, or Unit for writes.
 */
package com.galsavik.translation.network.api.chat

import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.localdb.chat.model.RealmChatMessage
import com.galsavik.translation.logger.Logger
import com.galsavik.translation.network.NetworkCall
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

class ChatMessageRepositoryImpl(
    private val chatMessageService: ChatMessageService,
    private val networkCall: NetworkCall,

    ) : ChatMessageRepository {

    companion object {
        const val TAG = "ChatMessageRepositoryImpl"
    }

    private val chatDBHelper = JioTranslationUiKit.jtLocalDBModule.chatDBHelper
    private val preferenceHelper = JioTranslationUiKit.preferencesModule.jtPreferenceHelper
    /**
     * Background work for unread counting runs here so it never delays the response flow; the
     * SupervisorJob keeps one failed launch from cancelling later ones.
     */
    private var coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * No replay and no buffer: a total emitted while nobody collects getChatCountFlow is dropped,
     * and late subscribers only see totals from later thread fetches.
     */
    private val _chatCountEvents = MutableSharedFlow<Int>()
    private val chatCountEvent = _chatCountEvents.asSharedFlow()

    override suspend fun getJioMeetToken(myJioTokenRequest: MyJioTokenRequest): Flow<Resource<MyJioTokenResponse>> {
        return networkCall.sendRequest {
            chatMessageService.getJioMeetToken(
                "YOUR_MYJIO_APP_ID",
                myJioTokenRequest
            )
        }
    }

    override suspend fun createConversation(createConversationRequest: CreateConversationRequest): Flow<Resource<CreateConversationResponse>> {
        return networkCall.sendRequest { chatMessageService.createConversation(createConversationRequest) }
    }

    override suspend fun getChatThreads(): Flow<Resource<ThreadResponse>> {
        // Each Resource is passed on unchanged. Errors are logged, and a Success also starts an
        // unread recount as a side effect.
        return networkCall.sendRequest { chatMessageService.getChatThreads() }.flatMapMerge {
            when (it) {
                is Resource.Error -> {
                    Logger.error("$TAG", Logger.logApiError(("getChatThreads"), it.errorCode, it.errorBody))
                    flowOf(it)
                }

                Resource.Loading -> {
                    flowOf(it)
                }

                is Resource.Success -> {
                    Logger.info("$TAG", Logger.logInfo(("getChatThreads"), "Success"))
                    calculateUnreadCount(it)
                    flowOf(it)
                }
            }
        }
    }

    // Sums unread counts of all threads except the translation history thread
    private fun calculateUnreadCount(it: Resource.Success<ThreadResponse>) {
        // Example: threads with unreadCount 3 (plain tag), 5 ("translationHistory") and 2 (plain
        // tag) give a total of 5.
        coroutineScope.launch(Dispatchers.IO) {
            var totalCount = 0
            it.data.threads.forEach { thread ->
                if (thread.tag != "translationHistory") {
                    totalCount += thread.unreadCount
                }
            }
            // emit suspends until every current subscriber has received the value, which is why
            // this runs in the launched coroutine and not inline.
            _chatCountEvents.emit(totalCount)
        }
    }

    override suspend fun getChatThreadMessages(
        threadId: String,
        offSet: Int,
    ): Result<ChatThreadMessagesResponse> = try {
        // Any exception from the request or from saving to the database is turned into
        // Result.failure instead of propagating.
        val result = chatMessageService.getChatThreadMessages(threadId, offSet, 20, true)

        // collect() runs the save flow to completion, so the messages are stored locally before
        // success is returned.
        chatDBHelper.saveMessagesToRealm(result.chatMessages, preferenceHelper.getUserId())
            .collect()
        Result.success(result)
    } catch (e: Exception) {
        Result.failure(e)
    }

    override suspend fun getLocalChatMessages(threadId: String): Flow<List<RealmChatMessage>> =
        flow {
            chatDBHelper.getChatMessages(threadId).collect {
                emit(it)
            }
        }

    /**
     * Callers get one Unit for each value the insert flow produces, not the inserted data.
     */
    override fun addNewMessage(realmChatMessage: RealmChatMessage): Flow<Unit> = flow {
        chatDBHelper.insertNewMessage(realmChatMessage).collect {
            emit(Unit)
        }
    }

    override suspend fun sendChatMessage(
        threadId: String,
        sendMessageRequest: SendMessageRequest,
    ): Flow<Resource<ChatMessage>> {
        return networkCall.sendRequest { chatMessageService.sendChatMessage(threadId, sendMessageRequest) }
    }

    override suspend fun sendMessageRead(
        conversationId: String,
        sendMessageReadRequest: SendMessageReadRequest,
    ): Flow<Resource<SuccessResponse>> {
        return networkCall.sendRequest {
            chatMessageService.sendMarkReadStatus(
                conversationId,
                sendMessageReadRequest
            )
        }
    }

    /**
     * Only getChatThreads feeds this flow, so counts change only after a successful thread fetch.
     */
    override suspend fun getChatCountFlow() = chatCountEvent

    override suspend fun deleteChatMessages(
        threadId: String,
        deleteMessagesRequest: DeleteMessagesRequest,
    ): Flow<Resource<SuccessResponse>> {
        return networkCall.sendRequest {
            chatMessageService.deleteChatMessages(
                threadId,
                deleteMessagesRequest
            )
        }
    }


    /**
     * Removes the message from the local database only and does not call the server.
     */
    override fun deleteChatMessage(messagedId: String): Flow<Unit> = flow {
        chatDBHelper.deleteMessage(messagedId).collect {
            emit(Unit)
        }
    }

    /**
     * Changes the stored message through the helper instead of removing it, unlike
     * deleteChatMessage.
     */
    override fun updateDeletedMessage(messagedId: String): Flow<Unit> = flow {
        chatDBHelper.updateDeletedMessage(messagedId).collect {
            emit(Unit)
        }
    }

    /**
     * May emit null when the helper has no draft for the thread.
     */
    override fun getDraftChatMessage(threadId: String): Flow<RealmChatMessage?> = flow {
        chatDBHelper.getDraftChatMessage(threadId).collect {
            emit(it)
        }
    }

    override fun updateTranslatedData(
        messageId: String,
        translatedText: String,
        translatedLanguage: String,
    ): Flow<Unit> = flow {
        // Stores the translation against an existing local message and makes no network call.
        chatDBHelper.insertTranslatedData(messageId, translatedText, translatedLanguage).collect {
            emit(Unit)
        }
    }

    override suspend fun deleteChatThread(threadId: String): Flow<Resource<SuccessResponse>> {
        return networkCall.sendRequest { chatMessageService.deleteChatThread(threadId) }
            .flatMapMerge {
                // Error and Loading leave the local thread untouched, so local data is removed
                // only after the server reports success.
                when (it) {
                    is Resource.Error -> flowOf(it)
                    Resource.Loading -> flowOf(it)
                    is Resource.Success -> {
                        // The local delete finishes before Success is emitted. If it throws, the
                        // exception ends the flow and Success is never emitted.
                        chatDBHelper.deleteChatThread(threadId).collect()
                        flowOf(it)
                    }
                }
            }
    }

    override fun resetChatData() {
        // Clears local chat data through the helper only. The count flow and any pending count
        // coroutine are not affected.
        chatDBHelper.resetChatData()
    }
}
