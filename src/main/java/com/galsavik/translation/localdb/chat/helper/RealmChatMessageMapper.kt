/*
 * Converts chat data from the network API models into the Realm models that are stored locally.
 * toRealmChatMessage is the entry point for one message and calls the other mappers for the
 * message's text component, attachments, recipients, system component and call details. Nullable
 * text fields are mostly stored as empty strings and a missing call duration as 0, while nested
 * objects that are absent stay null. The list variant applies the same local user id to every
 * message.
 */
package com.galsavik.translation.localdb.chat.helper

import com.galsavik.translation.localdb.chat.model.RealmCallDetails
import com.galsavik.translation.localdb.chat.model.RealmChatMessage
import com.galsavik.translation.localdb.chat.model.RealmChatMessageAttachment
import com.galsavik.translation.localdb.chat.model.RealmChatSystemComponent
import com.galsavik.translation.localdb.chat.model.RealmMessageComponent
import com.galsavik.translation.localdb.chat.model.RealmRecipient
import com.galsavik.translation.localdb.chat.model.RealmUserAddedOrRemoved
import com.galsavik.translation.network.api.chat.model.Attachments
import com.galsavik.translation.network.api.chat.model.CallDetails
import com.galsavik.translation.network.api.chat.model.ChatMessage
import com.galsavik.translation.network.api.chat.model.ChatSystemComponent
import com.galsavik.translation.network.api.chat.model.MessageComponent
import com.galsavik.translation.network.api.chat.model.Recipient
import com.galsavik.translation.network.api.chat.model.UserAddedOrRemoved

/**
 * Each nullable network field gets a fallback, so a call with no details recorded still maps to a
 * fully populated object, such as historyId "" and callDuration 0.
 */
fun CallDetails.toRealmCallDetails(): RealmCallDetails {
    return RealmCallDetails().apply {
        this.historyId = this@toRealmCallDetails.historyId ?: ""
        this.startTime = this@toRealmCallDetails.startTime ?: ""
        this.endTime = this@toRealmCallDetails.endTime ?: ""
        this.callDuration = this@toRealmCallDetails.callDuration ?: 0
        this.callerId = this@toRealmCallDetails.callerId ?: ""
    }
}

fun ChatMessage.toRealmChatMessage(localUserId: String): RealmChatMessage {
    // This is an exact, case-sensitive match, so a null type or "System" makes the message
    // non-system.
    val isSystemMessage = this.type == "system"
    return RealmChatMessage().apply {
        this.id = this@toRealmChatMessage.messageId
        this.threadId = this@toRealmChatMessage.conversationId
        this.createdAtString = this@toRealmChatMessage.createdOn ?: ""
        this.messageTypeRaw = this@toRealmChatMessage.type ?: ""
        this.jioMeetId = this@toRealmChatMessage.jioMeetId ?: ""
        this.creatorId = this@toRealmChatMessage.senderId
        this.creatorsName = this@toRealmChatMessage.creatorsName ?: ""
        this.creatorsLName = this@toRealmChatMessage.creatorsLName ?: ""
        // This is empty when there is no system component or it has no message, so callers cannot
        // tell those two cases apart by this field alone.
        this.systemActionRaw = this@toRealmChatMessage.chatSystemComponent?.systemComponentMessage ?: ""
        this.systemMessage = isSystemMessage
        // A message is incoming when someone other than the local user sent it
        this.incomingMessage = this@toRealmChatMessage.senderId != localUserId
        // Unlike createdAtString, which falls back to "", the raw createdOn is assigned as is and
        // may be null.
        this.createdOn = this@toRealmChatMessage.createdOn
        this.modifiedOn = this@toRealmChatMessage.modifiedOn
        this.messageComponent = this@toRealmChatMessage.messageComponent?.toRealmMessageComponent()
        // Call details are read from inside the system component, so this stays null for any
        // message without one.
        this.callDetails = this@toRealmChatMessage.chatSystemComponent?.callDetails?.toRealmCallDetails()
        this.chatSystemComponent = this@toRealmChatMessage.chatSystemComponent?.toRealmChatSystemComponent()
        // The same network attachments are also mapped in toRealmMessageComponent, which gives the
        // message and its component separate object instances built from the same data. A null
        // component or null list adds nothing.
        this.attachments.addAll(this@toRealmChatMessage.messageComponent?.attachments?.map { it.toRealmChatMessageAttachment() } ?: listOf())
        // Recipients are mapped without a null check, and their order is kept.
        this.recipients.addAll(this@toRealmChatMessage.recipients.map { it.toRealmRecipient() })
        this.status = this@toRealmChatMessage.status
    }
}

fun Attachments.toRealmChatMessageAttachment(): RealmChatMessageAttachment {
    return RealmChatMessageAttachment().apply {
        this.fileID = this@toRealmChatMessageAttachment.fileID
        this.fileSize = this@toRealmChatMessageAttachment.fileSize
        this.fileName = this@toRealmChatMessageAttachment.fileName
        this.streamingURL = this@toRealmChatMessageAttachment.streamingURL
        this.downloadURL = this@toRealmChatMessageAttachment.downloadURL
        this.imageTranscodedURL = this@toRealmChatMessageAttachment.imageTrancodedURL
    }
}

/**
 * The result has the same order and size as the input, and an empty list maps to an empty list.
 */
fun List<ChatMessage>.toRealmChatMessages(localUserId: String): List<RealmChatMessage> {
    return this.map { it.toRealmChatMessage(localUserId) }
}

fun ChatSystemComponent.toRealmChatSystemComponent(): RealmChatSystemComponent {
    return RealmChatSystemComponent().apply {
        this.systemComponentMessage = this@toRealmChatSystemComponent.systemComponentMessage
        // Added and removed users are mapped separately, each keeping its order, through the one
        // shared user mapper.
        this.userAdded.addAll(this@toRealmChatSystemComponent.userAdded.map { it.toRealmUserAddedOrRemoved() })
        this.userRemoved.addAll(this@toRealmChatSystemComponent.userRemoved.map { it.toRealmUserAddedOrRemoved() })
    }
}

fun MessageComponent.toRealmMessageComponent(): RealmMessageComponent {
    return RealmMessageComponent().apply {
        this.text = this@toRealmMessageComponent.text ?: ""
        // A null attachment list leaves this list empty.
        this.attachments.addAll(this@toRealmMessageComponent.attachments?.map { it.toRealmChatMessageAttachment() } ?: listOf())
        this.languageSource = this@toRealmMessageComponent.languageSource ?: ""
        this.voiceSource = this@toRealmMessageComponent.voiceSource ?: ""
    }
}

fun Recipient.toRealmRecipient(): RealmRecipient {
    return RealmRecipient().apply {
        this.messageId = this@toRealmRecipient.messageId
        this.userId = this@toRealmRecipient.userId
        this.status = this@toRealmRecipient.status
        // The isUnread and isDeleted flags are copied directly into unread and deleted.
        this.unread = this@toRealmRecipient.isUnread
        this.deleted = this@toRealmRecipient.isDeleted
    }
}

fun UserAddedOrRemoved.toRealmUserAddedOrRemoved(): RealmUserAddedOrRemoved {
    return RealmUserAddedOrRemoved().apply {
        this.name = this@toRealmUserAddedOrRemoved.name
        this.lastName = this@toRealmUserAddedOrRemoved.lastName
        this.userId = this@toRealmUserAddedOrRemoved.userId
    }
}
