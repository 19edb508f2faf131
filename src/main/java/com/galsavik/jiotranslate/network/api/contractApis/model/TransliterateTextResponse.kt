/*
 * Reads a transliteration reply, mapping the snake_case transliterated_text key onto
 * transliteratedText.
 */
package com.galsavik.jiotranslate.network.api.contractApis.model

import com.google.gson.annotations.SerializedName

data class TransliterateTextResponse(
    @SerializedName("transliterated_text") val transliteratedText: String
)
