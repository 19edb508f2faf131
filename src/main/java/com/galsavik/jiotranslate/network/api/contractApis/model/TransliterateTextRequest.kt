/*
 * Builds the body of a transliteration request. The camelCase sourceLanguage and targetLanguage
 * properties go out under the snake_case keys named in @SerializedName.
 */
package com.galsavik.jiotranslate.network.api.contractApis.model

import com.google.gson.annotations.SerializedName

data class TransliterateTextRequest(
    @SerializedName("platform") val platform: String,
    @SerializedName("text") val text: String,
    @SerializedName("source_language") val sourceLanguage: String,
    @SerializedName("target_language") val targetLanguage: String
)
