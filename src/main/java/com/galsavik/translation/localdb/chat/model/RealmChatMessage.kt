package com.galsavik.translation.localdb.chat.model

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.PersistedName
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * A chat message as stored locally, filled by RealmChatMessageMapper from the server's ChatMessage.
 * The id is stored under the name "messageId", so queries may name it either way.
 */
class RealmChatMessage : RealmObject {
    @PrimaryKey
    @PersistedName("messageId")
    var id: String = ""
    var threadId: String = ""
    var createdAtString: String = ""
    var messageTypeRaw: String = ""
    var jioMeetId: String = ""
    var creatorId: String = ""
    var creatorsName: String = ""
    var creatorsLName: String = ""
    var systemActionRaw: String = ""
    var systemMessage: Boolean = false
    var incomingMessage: Boolean = false
    var createdOn: String? = null
    var modifiedOn: String? = null
    var messageComponent: RealmMessageComponent? = null
    var callDetails: RealmCallDetails? = null
    var chatSystemComponent: RealmChatSystemComponent? = null
    var attachments: RealmList<RealmChatMessageAttachment> = realmListOf()
    var recipients: RealmList<RealmRecipient> = realmListOf()
    var status: String? = null
    // Written by ChatDBHelper.insertTranslatedData once a message has been translated.
    var translatedText: String? = null
    var translatedLanguage: String? = null
    // A message typed but not sent yet; at most one per thread is read back as the draft.
    var isDraft: Boolean = false
    // Set when the server reports the message deleted, so the row can show as such.
    var isDeleted: Boolean = false

    /** Screen state only: never stored; snapshot state, so a row redraws when the chat view model sets it. */
    @Ignore
    var isLoading: Boolean by mutableStateOf(false)
    @Ignore
    var isSelected: Boolean by mutableStateOf(false)
    @Ignore
    var showTranslated: Boolean by mutableStateOf(false)

    val isIncomingMessage: Boolean get() = incomingMessage
    val isSystemMessage: Boolean get() = systemMessage
}
