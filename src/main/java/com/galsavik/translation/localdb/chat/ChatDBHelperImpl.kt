/*
 * Stores chat messages in Realm and exposes each operation as a cold flow, so nothing runs until
 * the caller collects it, and every collection repeats the work. Each write runs in realm.write
 * and emits one Unit afterwards, even when no row matched. saveMessagesToRealm and resetChatData
 * share the apiChatMessages list, so their call order matters.
 */
package com.galsavik.translation.localdb.chat

import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.localdb.chat.helper.toRealmChatMessage
import com.galsavik.translation.localdb.chat.model.RealmChatMessage
import com.galsavik.translation.network.api.chat.model.ChatMessage
import io.realm.kotlin.Realm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.query
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ChatDBHelperImpl : ChatDBHelper {

    /**
     * This is read once when the helper is built, so every call on this instance uses the same
     * Realm.
     */
    internal val realm: Realm = JioTranslationUiKit.realm
    /**
     * It gathers every API message passed to saveMessagesToRealm since the last resetChatData, and
     * those ids decide which stored rows are kept.
     */
    private val apiChatMessages = arrayListOf<ChatMessage>()

    override fun getChatMessages(threadId: String): Flow<List<RealmChatMessage>> =
        flow {
            // The builder's own collector is passed in as the target, so sorted lists reach the
            // caller and the Unit values are discarded. The flow stays open while Realm's change
            // flow does.
            ChatMessagesMappedFlow(
                realm.query<RealmChatMessage>("threadId == $0", threadId).asFlow(),
                this
            ).collect {}
        }

    override fun getDraftChatMessage(threadId: String): Flow<RealmChatMessage?> =
        flow {
            DraftMessageMappedFlow(
                realm.query<RealmChatMessage>("threadId == $0 AND isDraft == true", threadId).asFlow(),
                this
            ).collect {}
        }

    override fun insertChats(chatMessage: List<RealmChatMessage>): Flow<Unit> =
        flow {
            realm.write {
                // With UpdatePolicy.ALL, a row whose primary key already exists is overwritten
                // instead of failing the write.
                chatMessage.forEach { copyToRealm(it, UpdatePolicy.ALL) }
            }
            emit(Unit)
        }

    override fun deleteChatThread(threadId: String): Flow<Unit> =
        flow {
            realm.write {
                delete(query<RealmChatMessage>("threadId == $0", threadId).find())
            }
            emit(Unit)
        }

    override fun insertTranslatedData(
        messageId: String,
        translatedText: String, translatedLanguage: String
    ): Flow<Unit> = flow {
        realm.write {
            // Only the first matching row is changed. With no match the write does nothing, and
            // Unit is still emitted.
            query<RealmChatMessage>("messageId == $0", messageId).first().find()?.let {
                it.translatedText = translatedText
                it.translatedLanguage = translatedLanguage
                it.messageComponent?.translation = translatedText
            }
        }
        emit(Unit)
    }

    override fun insertNewMessage(realmChatMessage: RealmChatMessage): Flow<Unit> =
        flow {
            realm.write { copyToRealm(realmChatMessage, UpdatePolicy.ALL) }
            emit(Unit)
        }

    override fun resetChatData() = apiChatMessages.clear()

    override fun saveMessagesToRealm(
        chatMessages: List<ChatMessage>?,
        localUserId: String
    ): Flow<Unit> = flow {
        if (chatMessages != null) {
            // Batches accumulate, so a later page keeps rows from earlier ones. After pages with
            // ids a,b and then c in thread T, all three stay and only other T rows go.
            apiChatMessages.addAll(chatMessages)
        }
        // This runs before the insert, so rows in the current batch survive; with no batches the
        // id list is empty and nothing is deleted.
        deleteAbsentMessages(apiChatMessages).collect {}
        // This is a separate transaction from the delete. A null list inserts nothing, but the
        // delete still ran on the gathered list.
        realm.write {
            chatMessages?.forEach { copyToRealm(it.toRealmChatMessage(localUserId), UpdatePolicy.ALL) }
        }
        emit(Unit)
    }

    override fun deleteMessage(messageId: String): Flow<Unit> = flow {
        realm.write {
            delete(query<RealmChatMessage>("messageId == $0", messageId).find())
        }
        emit(Unit)
    }

    override fun updateDeletedMessage(messageId: String): Flow<Unit> = flow {
        realm.write {
            // This marks the row rather than removing it, unlike deleteMessage, which deletes
            // every row with that id.
            query<RealmChatMessage>("messageId == $0", messageId).first().find()?.let {
                it.isDeleted = true
            }
        }
        emit(Unit)
    }

    // Removes locally stored messages that are no longer present in the given API messages.
    private fun deleteAbsentMessages(chatMessages: List<ChatMessage>): Flow<Unit> = flow {
        val ids = chatMessages.map { it.messageId }
        realm.write {
            // Only the threads of these batches are covered; drafts are kept.
            val threadIds = chatMessages.map { it.conversationId }.distinct()
            delete(
                query<RealmChatMessage>(
                    "threadId IN $0 AND isDraft != true AND NOT (messageId IN $1)", threadIds, ids
                ).find()
            )
        }
        emit(Unit)
    }
}
