/*
 * Holds one recipient's state for a chat message, as parsed by Gson.
 */
package com.galsavik.translation.network.api.chat.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys unread and deleted map to isUnread and isDeleted, and string fields left out of
 * the JSON stay null.
 */
data class Recipient(
    @SerializedName("messageId")
    val messageId: String? = null,
    @SerializedName("userId")
    val userId: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("unread")
    val isUnread: Boolean = false,
    @SerializedName("deleted")
    val isDeleted: Boolean = false
)
