/*
 * Names an update action and the message ids it covers in a thread.
 */
package com.galsavik.translation.network.websocket.model

data class ChatMessageUpdateData(
    val action: String,
    val journalId: String,
    val messageIdsToBeUpdated: List<String>,
    val threadId: String
)
