package com.galsavik.jiotranslate.translate.speech.event

/**
 * TranslationError
 *
 * translate text from an input
 *
 * @param [message] error message
 *
 */
data class TranslationError(val message: String) : SpeechTranslationState
