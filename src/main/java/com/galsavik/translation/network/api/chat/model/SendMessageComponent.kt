/*
 * Carries the content of a message being sent.
 */
package com.galsavik.translation.network.api.chat.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys textSource and textVoice map to languageSource and voiceSource, and any field may
 * be null.
 */
data class SendMessageComponent(
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("textSource")
    val languageSource: String? = null,
    @SerializedName("textVoice")
    val voiceSource: String? = null
)
