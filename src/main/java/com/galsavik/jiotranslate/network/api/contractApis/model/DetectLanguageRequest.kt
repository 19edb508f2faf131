/*
 * Gson serializes the platform string and the text under the "platform" and "text" keys as a
 * request body.
 */
package com.galsavik.jiotranslate.network.api.contractApis.model

import com.google.gson.annotations.SerializedName

data class DetectLanguageRequest(
    @SerializedName("platform")
    val platform: String,
    @SerializedName("text")
    val text: String
)
