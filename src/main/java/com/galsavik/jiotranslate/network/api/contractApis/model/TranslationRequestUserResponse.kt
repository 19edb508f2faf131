/*
 * Reads a translation reply. Every field has a default, so Kotlin emits a no-argument constructor
 * that Gson uses, and absent keys keep their defaults.
 */
package com.galsavik.jiotranslate.network.api.contractApis.model

import com.google.gson.annotations.SerializedName

data class TranslationRequestUserResponse(
    @SerializedName("status") val status: String? = "",
    @SerializedName("translated_text") val translated_text: String? = null
)
