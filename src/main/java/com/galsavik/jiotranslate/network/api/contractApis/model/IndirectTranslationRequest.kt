/*
 * Translation request body that adds indirect_language next to the source and target languages,
 * with Gson mapping each property to its annotated key.
 */
package com.galsavik.jiotranslate.network.api.contractApis.model

import com.google.gson.annotations.SerializedName

data class IndirectTranslationRequest(
    @SerializedName("platform")
    val platform: String,
    @SerializedName("q")
    val q: String,
    @SerializedName("indirect_language")
    val indirectLanguage: String,
    @SerializedName("source_language")
    val sourceLanguage: String,
    @SerializedName("target_language")
    val targetLanguage: String
)
