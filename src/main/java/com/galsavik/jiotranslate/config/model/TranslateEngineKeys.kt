/*
 * Holds six service key strings for speech, text translation, vision and the reverie engine,
 * filled from JSON by Gson through the SerializedName keys.
 */
package com.galsavik.jiotranslate.config.model

import com.google.gson.annotations.SerializedName

/**
 * Each JSON key spells its property name exactly.
 */
data class TranslateEngineKeys(
    @SerializedName("googleSpeechKey")
    val googleSpeechKey: String,
    @SerializedName("googleTextTranslationKey")
    val googleTextTranslationKey: String,
    @SerializedName("googleVisionKey")
    val googleVisionKey: String,
    @SerializedName("azureSpeechKey")
    val azureSpeechKey: String,
    @SerializedName("azureTextTranslationKey")
    val azureTextTranslationKey: String,
    @SerializedName("reverieEngineKey")
    val reverieEngineKey: String
)
