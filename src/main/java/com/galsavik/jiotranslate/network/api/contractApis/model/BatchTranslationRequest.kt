/*
 * Request body shared by the direct and indirect batch endpoints. Gson writes snake_case keys, and
 * the null default of indirectLanguage is omitted unless the Gson instance serializes nulls.
 */
package com.galsavik.jiotranslate.network.api.contractApis.model

import com.google.gson.annotations.SerializedName

data class BatchTranslationRequest (
    @SerializedName("platform") val platform: String,
    @SerializedName("text") val text: List<String>,
    @SerializedName("source_language") val sourceLanguage: String,
    @SerializedName("target_language") val targetLanguage: String,
    @SerializedName("indirect_language") val indirectLanguage: String? = null //optional

)
