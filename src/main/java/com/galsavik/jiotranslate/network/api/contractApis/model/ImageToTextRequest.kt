/*
 * Request body that nests one ImageContent object under the JSON key image.
 */
package com.galsavik.jiotranslate.network.api.contractApis.model

import com.google.gson.annotations.SerializedName

data class ImageToTextRequest(
    @SerializedName("image")
    val image: ImageContent
)
