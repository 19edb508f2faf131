/*
 * Gson model of one message part: a text, its translation and both language values, under the
 * annotated keys.
 */
package com.galsavik.translation.network.api.history.model

import com.google.gson.annotations.SerializedName

data class MessageComponent(
    @SerializedName("text") val text: String,
    @SerializedName("translatedText") val translatedText: String,
    @SerializedName("textSource") val textSource: String,
    @SerializedName("textTarget") val textTarget: String
)
