package com.galsavik.jiotranslate.translate.text.model

/** A language detection request is on its way. */
data object DetectLanguageLoading : DetectLanguageState

/** An image text detection request is on its way. */
data object DetectImageTextLoading : DetectImageTextState

/** An image-to-text request is on its way. */
data object ImageToTextLoading : ImageToTextState
