/*
 * Holds male and female voice name strings for the Google and Azure APIs, read from JSON by Gson.
 */
package com.galsavik.jiotranslate.config.model

import com.google.gson.annotations.SerializedName

/**
 * The Azure JSON keys start with a capital A, unlike their property names, so the JSON must spell
 * them that way.
 */
data class VoiceNames(
    @SerializedName("googleApiFemaleVoice")
    val googleApiFemaleVoice: String,
    @SerializedName("AzureApiMaleVoice")
    val azureApiMaleVoice: String,
    @SerializedName("googleApiMaleVoice")
    val googleApiMaleVoice: String,
    @SerializedName("AzureApiFemaleVoice")
    val azureApiFemaleVoice: String
)
