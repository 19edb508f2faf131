package com.galsavik.jiotranslate.config.model

import com.google.gson.annotations.SerializedName

/**
 * One row of the config's "STT" list: the model that recognises speech in this language.
 * ConfigManager maps model to a TranslationEngine by its engine name.
 */
data class LanguageCodeBaseSTTEngine(
    @SerializedName("languageCode")
    val languageCode: String,
    @SerializedName("model")
    val model: String
)

/**
 * One row of the config's "TTS" list: the model that speaks this language.
 */
data class LanguageCodeBaseTTSEngine(
    @SerializedName("languageCode")
    val languageCode: String,
    @SerializedName("model")
    val model: String
)

/**
 * One row of the config's "TTT" list: the model for one direction of a language pair, so "hi" to
 * "en" and "en" to "hi" are separate rows.
 */
data class LanguageCodeBaseTTTEngine(
    @SerializedName("fromLanguageCode")
    val fromLanguageCode: String,
    @SerializedName("toLanguageCode")
    val toLanguageCode: String,
    @SerializedName("model")
    val model: String
)

/**
 * One row of the config's "indirectTranslation" list: whether a model translates through a pivot
 * language. A null flag counts as direct.
 */
data class InDirectTranslationInfo(
    @SerializedName("model")
    val model: String,
    @SerializedName("isIndirectTranslation")
    val isIndirectTranslation: Boolean? = null
)
