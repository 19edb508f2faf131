/*
 * Failure outcome of image-to-text conversion, with a required message and an optional language
 * code that defaults to null.
 */
package com.galsavik.jiotranslate.translate.text.model

data class ImageToTextError(
    val errorMessage: String,
    val languageCode: String? = null
) : ImageToTextState {
    override fun toString(): String {
        return "ImageToTextError(errorMessage=$errorMessage, languageCode=$languageCode)"
    }
}
