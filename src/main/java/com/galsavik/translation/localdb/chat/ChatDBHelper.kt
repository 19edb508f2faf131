/*
 * Declares the local chat store. Reads return flows that keep emitting as stored rows change.
 * Writes return flows that emit Unit once the change is done.
 */
package com.galsavik.translation.localdb.chat

import com.galsavik.translation.localdb.chat.model.RealmChatMessage
import com.galsavik.translation.network.api.chat.model.ChatMessage
import kotlinx.coroutines.flow.Flow

interface ChatDBHelper {

    fun getChatMessages(threadId: String): Flow<List<RealmChatMessage>>

    fun getDraftChatMessage(threadId: String): Flow<RealmChatMessage?>

    fun insertChats(chatMessages: List<RealmChatMessage>): Flow<Unit>

    fun deleteChatThread(threadId: String): Flow<Unit>

    fun insertTranslatedData(
        messageId: String,
        translatedText: String, translatedLanguage: String
    ): Flow<Unit>

    fun insertNewMessage(realmChatMessage: RealmChatMessage): Flow<Unit>

    /**
     * Unlike the others it runs at once rather than on collection. It lets a new run of
     * saveMessagesToRealm batches start from an empty id list.
     */
    fun resetChatData()
    fun saveMessagesToRealm(
        chatMessages: List<ChatMessage>?,
        localUserId: String
    ): Flow<Unit>

    fun deleteMessage(messageId: String): Flow<Unit>

    fun updateDeletedMessage(messageId: String): Flow<Unit>
}
