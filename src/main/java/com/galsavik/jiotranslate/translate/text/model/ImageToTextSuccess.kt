/*
 * Success outcome of image-to-text conversion, wrapping a non-null ImageToText result.
 */
package com.galsavik.jiotranslate.translate.text.model

data class ImageToTextSuccess(
    val imageToText: ImageToText
) : ImageToTextState
