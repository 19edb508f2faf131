/*
 * Request body that wraps one message component under the messageComponent key.
 */
package com.galsavik.translation.network.api.chat.model

import com.google.gson.annotations.SerializedName

data class SendMessageRequest(
    @SerializedName("messageComponent")
    val messageComponent: SendMessageComponent? = null
)
