/*
 * Gson maps the image text detection reply into these fields, each defaulting to null so absent
 * keys leave it null.
 */
package com.galsavik.jiotranslate.network.api.contractApis.model

import com.google.gson.annotations.SerializedName

data class DetectImageTextResponse(
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("reason")
    val reason: String? = null,
    @SerializedName("response")
    val response: DetectImageTextData? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("locale")
    val locale: String? = null
){
    /**
     * Counts as failed when status equals "failed" or when description or locale is missing, so
     * status "ok" with a null locale still fails.
     */
    fun isFailed(): Boolean = status == "failed" || description == null || locale == null
}
