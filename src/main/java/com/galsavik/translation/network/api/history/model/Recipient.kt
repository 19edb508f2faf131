/*
 * Gson model of one recipient's per-user message state: the unread, deleted and favourite flags
 * plus a status string.
 */
package com.galsavik.translation.network.api.history.model

import com.google.gson.annotations.SerializedName

data class Recipient(
    @SerializedName("userId") val userId: String,
    @SerializedName("unread") val unread: Boolean,
    @SerializedName("deleted") val deleted: Boolean,
    @SerializedName("status") val status: String,
    @SerializedName("favourite") val favourite: Boolean
)
