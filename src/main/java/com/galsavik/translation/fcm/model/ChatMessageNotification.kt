/*
 * Notification event carrying one ChatMessage from the chat API model.
 */
package com.galsavik.translation.fcm.model

import com.galsavik.translation.network.api.chat.model.ChatMessage

data class ChatMessageNotification(
    val chatMessage: ChatMessage
) : NotificationMessageEvent
