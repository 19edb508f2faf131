/*
 * Gson-mapped set of five placeholder strings, each read from the JSON key in its SerializedName
 * annotation; press_mic keeps the snake_case key.
 */
package com.galsavik.jiotranslate.config.model

import com.google.gson.annotations.SerializedName

data class Placeholders(
    @SerializedName("textTranslation")
    val textTranslation: String,
    @SerializedName("translatedText")
    val translatedText: String,
    @SerializedName("pleaseWait")
    val pleaseWait: String,
    @SerializedName("press_mic")
    val press_mic: String,
    @SerializedName("speaking")
    val speaking: String
)
