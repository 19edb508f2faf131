/*
 * Gson model for an error payload with a code, a message and per-property errors; absent fields
 * stay null.
 */
package com.galsavik.translation.network.api.auth.model

import com.google.gson.annotations.SerializedName

data class ChatMessageErrorBody(
    @SerializedName("customCode")
    val customCode: Int? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("errorsArray")
    val errorsArray: List<ErrorsArray>? = null,
)
