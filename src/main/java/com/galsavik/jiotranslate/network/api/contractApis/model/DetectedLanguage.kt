/*
 * Pairs a language code with its confidence value, both read by Gson from camelCase JSON keys.
 */
package com.galsavik.jiotranslate.network.api.contractApis.model

import com.google.gson.annotations.SerializedName

data class DetectedLanguage(
    @SerializedName("languageCode")
    val languageCode: String,
    @SerializedName("confidence")
    val confidence: Double
)
