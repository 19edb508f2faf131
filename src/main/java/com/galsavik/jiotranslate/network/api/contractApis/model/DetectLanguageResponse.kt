/*
 * Holds a language name and its code, which Gson reads from snake_case JSON keys into camelCase
 * properties.
 */
package com.galsavik.jiotranslate.network.api.contractApis.model

import com.google.gson.annotations.SerializedName

data class DetectLanguageResponse(
    @SerializedName("detected_language")
    val detectedLanguage: String,
    @SerializedName("detected_language_code")
    val detectedLanguageCode: String
)
