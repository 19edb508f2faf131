/*
 * Speech-to-text reply; both fields are nullable, so callers must handle a missing status or text.
 */
package com.galsavik.jiotranslate.network.api.contractApis.model

import com.google.gson.annotations.SerializedName

data class SpeechToTextResponse (
    @SerializedName("status")
    val status: String? = "",
    @SerializedName("recognized_text")
    val recognized_text: String? = null
)
