/*
 * Wraps ChatMessageUpdateData, which has no import because it lives in this same package.
 */
package com.galsavik.translation.network.websocket.model

data class SocketReceivedChatMessageUpdate(val chatMessageUpdateData:ChatMessageUpdateData):SocketMessageEvent
