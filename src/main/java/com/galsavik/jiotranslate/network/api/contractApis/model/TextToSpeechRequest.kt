/*
 * Holds the body of a text-to-speech call. Gson writes each property under its @SerializedName
 * key, so renaming a Kotlin property leaves the JSON unchanged.
 */
package com.galsavik.jiotranslate.network.api.contractApis.model

import com.google.gson.annotations.SerializedName

data class TextToSpeechRequest(
    @SerializedName("platform") val platform: String,
    @SerializedName("input") val input: Input,
    @SerializedName("language") val language: String,
    @SerializedName("audioConfig") val audioConfig: AudioConfigTTS,
    @SerializedName("gender") val gender: String
)

const val FEMALE = "female"
const val MALE = "male"
