/*
 * Error outcome of image text detection, holding a required message and an optional language code
 * that defaults to null.
 */
package com.galsavik.jiotranslate.translate.text.model

data class DetectImageTextError(
    val errorMessage: String,
    val languageCode: String? = null
) : DetectImageTextState {
    override fun toString(): String {
        return "DetectImageTextError(errorMessage=$errorMessage, languageCode=$languageCode)"
    }
}
