/*
 * Gson model of an image-to-text reply, where every field defaults to null when its key is absent.
 */
package com.galsavik.jiotranslate.network.api.contractApis.model

import com.google.gson.annotations.SerializedName

data class ImageToTextResponse(
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("reason")
    val reason: String? =null,
    @SerializedName("detected_language_code")
    val detectedLanguageCode: String? = null,
    @SerializedName("description")
    val description: String? =null,
    @SerializedName("locale")
    val locale: String? = null
)
{
    /**
     * Failed when status equals "failed", or when description or locale is null, whatever status
     * says.
     */
    fun isFailed(): Boolean {
        return status == "failed" || description == null || locale == null
    }
}
