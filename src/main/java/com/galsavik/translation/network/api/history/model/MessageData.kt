/*
 * Gson model holding only the messageId that a SuccessMessageResponse carries in data.
 */
package com.galsavik.translation.network.api.history.model

import com.google.gson.annotations.SerializedName

data class MessageData(
    @SerializedName("messageId") val messageId: String
)
