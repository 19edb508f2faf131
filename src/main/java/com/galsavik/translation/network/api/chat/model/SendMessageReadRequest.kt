/*
 * Gson request body whose messageIds list becomes a JSON array of ids.
 */
package com.galsavik.translation.network.api.chat.model

import com.google.gson.annotations.SerializedName

data class SendMessageReadRequest(
    @SerializedName("messageIds")
    val messageIds : List<String>,
)
