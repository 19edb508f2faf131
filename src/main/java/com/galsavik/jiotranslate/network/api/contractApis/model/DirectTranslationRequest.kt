/*
 * Gson body for a translation call that maps each Kotlin property to the snake_case JSON key in
 * its annotation.
 */
package com.galsavik.jiotranslate.network.api.contractApis.model

import com.google.gson.annotations.SerializedName

data class DirectTranslationRequest(
    @SerializedName("platform")
    val platform: String,
    @SerializedName("q")
    val q: String,
    @SerializedName("source_language")
    val sourceLanguage: String,
    @SerializedName("target_language")
    val targetLanguage: String
)
