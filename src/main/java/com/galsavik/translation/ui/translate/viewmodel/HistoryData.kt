/*
 * An immutable record. isIdenticalTo builds a second record from its arguments and uses data-class
 * equality, so all four strings must match exactly.
 */
package com.galsavik.translation.ui.translate.viewmodel

/**
 * The last texts and languages written to history, kept so that saving the same translation
 * again writes no second entry.
 */
data class HistoryData(
    val sourceText: String,
    val translatedText: String,
    val fromLang: String,
    val toLang: String
) {
    fun isIdenticalTo(sourceText: String, translatedText: String, fromLang: String, toLang: String): Boolean =
        this == HistoryData(sourceText, translatedText, fromLang, toLang)
}
