/*
 * Pairs text recognized from an image with its detected language code, and can match a code
 * against a list of supported languages.
 */
package com.galsavik.jiotranslate.translate.text.model

import com.galsavik.jiotranslate.translate.SupportedLanguage

data class ImageToText(
    val text: String,
    val languageDetected: String
) {
    /**
     * Does a linear search and returns the first entry whose initialLanguageCode equals the
     * argument. It returns null when nothing matches or the list is empty, and it uses only the
     * argument, not languageDetected.
     */
    fun convertToSupportedLanguage(languageCode: String, listSupportedLanguage: List<SupportedLanguage>): SupportedLanguage? {
        return listSupportedLanguage.find { it.initialLanguageCode == languageCode }
    }

    // "und" marks a language that could not be determined
    val isUnspecifiedLanguage: Boolean
        get() = languageDetected.equals("und")

    override fun toString(): String {
        return "ImageToText(text=$text, languageDetected=$languageDetected)"
    }
}
