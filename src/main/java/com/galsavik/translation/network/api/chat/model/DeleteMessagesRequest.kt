/*
 * Request body naming the message ids to delete, with two optional flags that default to null.
 */
package com.galsavik.translation.network.api.chat.model

data class DeleteMessagesRequest (
    val messageIds: List<String>,
    val isUserSpecific: Boolean? = null,
    val deleteOtherUsersMessages: Boolean? = null,
)
