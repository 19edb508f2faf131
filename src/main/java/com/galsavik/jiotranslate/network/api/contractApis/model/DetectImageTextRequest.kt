/*
 * Gson serializes a "raw_response" flag and the image content as the request body under these JSON
 * keys.
 */
package com.galsavik.jiotranslate.network.api.contractApis.model

import com.google.gson.annotations.SerializedName

data class DetectImageTextRequest (
    @SerializedName("raw_response")
    val rawResponse: Boolean,
    @SerializedName("image")
    val image: ImageContent
)
