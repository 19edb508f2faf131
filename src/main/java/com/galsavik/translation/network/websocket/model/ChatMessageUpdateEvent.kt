/*
 * Wraps ChatMessageUpdateData with its event name; JSON keys match the property names.
 */
package com.galsavik.translation.network.websocket.model

data class ChatMessageUpdateEvent(
    val event: String,
    val data: ChatMessageUpdateData
)
