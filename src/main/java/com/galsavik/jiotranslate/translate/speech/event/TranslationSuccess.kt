package com.galsavik.jiotranslate.translate.speech.event

/**
 * TranslationSuccess
 *
 * API response success
 * Translated text
 *
 * @param [translateText] server response translated text.
 */
data class TranslationSuccess(val translateText: String) : SpeechTranslationState
