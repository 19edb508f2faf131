/*
 * Reads the text-to-speech reply, where Gson fills audioContent from the JSON key of the same
 * name.
 */
package com.galsavik.jiotranslate.network.api.contractApis.model

import com.google.gson.annotations.SerializedName

data class TextToSpeechResponse(
    @SerializedName("audioContent") val audioContent: String
)
