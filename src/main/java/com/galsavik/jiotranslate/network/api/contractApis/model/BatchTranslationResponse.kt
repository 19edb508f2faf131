/*
 * Both fields are nullable. Since every parameter has a default, missing keys leave status empty
 * and translatedText null.
 */
package com.galsavik.jiotranslate.network.api.contractApis.model

import com.google.gson.annotations.SerializedName

data class BatchTranslationResponse(
    @SerializedName("status")
    val status: String? = "",
    @SerializedName("translated_text")
    val translatedText: List<String>? = null
)
