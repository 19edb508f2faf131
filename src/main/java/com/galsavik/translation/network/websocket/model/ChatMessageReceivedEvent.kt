/*
 * Gson-parsed socket event whose JSON "data" key maps to chatMessage; both fields are nullable.
 */
package com.galsavik.translation.network.websocket.model

import com.google.gson.annotations.SerializedName
import com.galsavik.translation.network.api.chat.model.ChatMessage

data class ChatMessageReceivedEvent(
    @SerializedName("event") val event: String? = null,
    @SerializedName("data") val chatMessage: ChatMessage? = null
)
