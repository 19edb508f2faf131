/*
 * Failure outcome of language detection, carrying only a required error message.
 */
package com.galsavik.jiotranslate.translate.text.model

data class DetectLanguageError(
    val errorMessage: String
) : DetectLanguageState {
    override fun toString(): String {
        return "DetectLanguageError(errorMessage=$errorMessage)"
    }
}
