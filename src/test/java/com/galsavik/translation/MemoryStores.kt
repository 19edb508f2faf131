/*
 * Keeps the app's chat, contact and suggestion tables in memory behind the same helper interfaces
 * the local database module exposes, so screens and repositories run unchanged in tests. Each
 * store extends Rows, which holds an immutable map from primary key to row inside a state flow.
 * Writers return a flow that replaces that map with a changed copy. Readers either map the state
 * flow, and so publish again after every write, or read its current value once. A write takes
 * effect only when its returned flow is collected.
 */
package com.galsavik.translation

import com.galsavik.translation.di.JtLocalDBModule
import com.galsavik.translation.localdb.chat.ChatDBHelper
import com.galsavik.translation.localdb.chat.helper.toRealmChatMessage
import com.galsavik.translation.localdb.chat.model.RealmChatMessage
import com.galsavik.translation.localdb.contacts.ContactDBHelper
import com.galsavik.translation.localdb.suggestions.SuggestionsDBHelper
import com.galsavik.translation.network.api.chat.model.ChatMessage
import com.galsavik.translation.network.api.contact.model.SyncContact
import com.galsavik.translation.network.api.profile.model.RealmSuggestionModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * The app's three Realm stores kept in memory (Realm has no Arm library): every write publishes the
 * rows again, as a Realm query flow does.
 */
class MemoryStores : JtLocalDBModule {
    override val chatDBHelper: ChatDBHelper = MemoryChats()
    override val contactDBHelper: ContactDBHelper = MemoryContacts()
    override val suggestionDBHelper: SuggestionsDBHelper = MemorySuggestions()

    /** Rows by primary key, with a version so that a write to the same rows still publishes. */
    open class Rows<T> {
        // The version goes up on every write because some writers change rows in place. The copied
        // map then holds the same objects as the old one and would compare equal to it, so without
        // the counter the state flow would drop the update and no reader would hear of it.
        val rows = MutableStateFlow(0 to emptyMap<String, T>())
        // This is a cold flow: nothing changes until it is collected, and each collection applies
        // the change once more. The map is copied first, so readers still holding the old map
        // never see it change under them.
        fun write(change: MutableMap<String, T>.() -> Unit) = flow {
            rows.update { (version, map) -> version + 1 to map.toMutableMap().apply(change) }
            emit(Unit)
        }
        // This is a one-off read of the current rows, not a flow, so callers never see later
        // writes.
        fun values() = rows.value.second.values
    }

    class MemoryChats : Rows<RealmChatMessage>(), ChatDBHelper {
        /**
         * The filter runs on every publication, so a thread's list is rebuilt after a write to any
         * thread.
         */
        override fun getChatMessages(threadId: String) = rows.map { it.second.values.filter { m -> m.threadId == threadId } }
        override fun getDraftChatMessage(threadId: String) =
            rows.map { it.second.values.firstOrNull { m -> m.threadId == threadId && m.isDraft } }
        /**
         * Rows are keyed by message id, so a message already present is replaced and a new one is
         * added.
         */
        override fun insertChats(chatMessages: List<RealmChatMessage>) = write { chatMessages.forEach { put(it.id, it) } }
        /**
         * Removing through the values view drops the whole map entry of each matching message.
         */
        override fun deleteChatThread(threadId: String) = write { values.removeAll { it.threadId == threadId } }
        /**
         * An unknown message id changes no row, yet the version still rises and every reader
         * publishes again.
         */
        override fun insertTranslatedData(messageId: String, translatedText: String, translatedLanguage: String) = write {
            get(messageId)?.apply {
                this.translatedText = translatedText
                this.translatedLanguage = translatedLanguage
                // The nested component, when there is one, gets the same translated text.
                messageComponent?.translation = translatedText
            }
        }
        override fun insertNewMessage(realmChatMessage: RealmChatMessage) = write { put(realmChatMessage.id, realmChatMessage) }
        override fun resetChatData() {}
        override fun saveMessagesToRealm(chatMessages: List<ChatMessage>?, localUserId: String) =
            write { chatMessages.orEmpty().forEach { putIfAbsent(it.messageId, it.toRealmChatMessage(localUserId)) } }
        override fun deleteMessage(messageId: String) = write { remove(messageId) }
        /**
         * The row is flagged rather than removed, so the message is still listed by
         * getChatMessages.
         */
        override fun updateDeletedMessage(messageId: String) = write { get(messageId)?.isDeleted = true }
    }

    class MemoryContacts : Rows<SyncContact>(), ContactDBHelper {
        /**
         * This reads the current rows once, and the first contact whose number equals the argument
         * wins.
         */
        override fun getContactName(phoneNumber: String?) = values().firstOrNull { it.phoneNo == phoneNumber }?.name
        override fun insertContacts(contacts: List<SyncContact>) = write { contacts.forEach { put(it._id, it) } }
        override fun getAllContacts() = rows.map { it.second.values.toList() }
        /**
         * This is a direct lookup in the current map, giving null for an unknown id.
         */
        override fun getContactById(id: String) = rows.value.second[id]
        /**
         * Contacts are matched by id only, and the other fields of the passed objects are ignored.
         */
        override fun deleteContact(contacts: List<SyncContact>) = write { contacts.forEach { remove(it._id) } }
    }

    class MemorySuggestions : Rows<RealmSuggestionModel>(), SuggestionsDBHelper {
        /**
         * Suggestions are keyed by their text, so storing the same text twice keeps one entry, the
         * latest.
         */
        override fun insertSuggestion(suggestion: RealmSuggestionModel) = write { put(suggestion.suggestionString.orEmpty(), suggestion) }
        override fun getAllSuggestions() = rows.map { it.second.values.toList() }
        override fun deleteAllSuggestion() = write { clear() }
        override fun getSuggestionQuery(query: String) =
            rows.map { it.second.values.filter { s -> s.suggestionString.orEmpty().startsWith(query, ignoreCase = true) } }
        override fun deleteSuggestion(suggestion: RealmSuggestionModel) = write { remove(suggestion.suggestionString.orEmpty()) }
    }
}
