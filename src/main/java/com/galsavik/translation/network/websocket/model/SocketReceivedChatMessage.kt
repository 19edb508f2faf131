/*
 * Wraps a ChatMessage as a SocketMessageEvent, and equality compares the message.
 */
package com.galsavik.translation.network.websocket.model

import com.galsavik.translation.network.api.chat.model.ChatMessage

data class SocketReceivedChatMessage(val chatMessage: ChatMessage):SocketMessageEvent
