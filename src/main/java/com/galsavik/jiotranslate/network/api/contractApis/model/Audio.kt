/*
 * Gson model that wraps an audio payload as one string field named content.
 */
package com.galsavik.jiotranslate.network.api.contractApis.model

import com.google.gson.annotations.SerializedName

data class Audio(
    @SerializedName("content") val content: String
)
