/*
 * Gson maps the JSON keys to the encoding name, the sample rate in hertz and the language string.
 */
package com.galsavik.jiotranslate.network.api.contractApis.model

import com.google.gson.annotations.SerializedName

data class Config(
    @SerializedName("encoding")
    val encoding: String,
    @SerializedName("sampleRateHertz")
    val sampleRateHertz: Int,
    @SerializedName("language")
    val language: String
)
