package com.galsavik.translation.ui.chatthread.uihelper

/**
 * The preview line of a thread row: the text (or a call label), its kind, and the message status,
 * where "toBeDeleted" marks a message deleted for everyone.
 */
data class LastMessageInfo(
    val lastMessage: String,
    val messageType: MessageType,
    val status: String
)
