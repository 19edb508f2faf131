/*
 * Success outcome of language detection. Unlike the image variants, both language and languageCode
 * are required and non-null.
 */
package com.galsavik.jiotranslate.translate.text.model

data class DetectLanguageSuccess(
    val language: String,
    val languageCode: String
) : DetectLanguageState {
    override fun toString(): String {
        return "DetectLanguageSuccess(language=$language, languageCode=$languageCode)"
    }
}
