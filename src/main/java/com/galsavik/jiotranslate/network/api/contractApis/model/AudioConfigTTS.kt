/*
 * Gson model holding a single encoding string, sent under the JSON key encoding.
 */
package com.galsavik.jiotranslate.network.api.contractApis.model

import com.google.gson.annotations.SerializedName

data class AudioConfigTTS(
    @SerializedName("encoding") val encoding: String
)
