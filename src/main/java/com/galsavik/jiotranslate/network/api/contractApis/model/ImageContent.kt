/*
 * Gson model carrying a single string under the JSON key content.
 */
package com.galsavik.jiotranslate.network.api.contractApis.model

import com.google.gson.annotations.SerializedName

data class ImageContent(
    @SerializedName("content")
    val content: String
)
