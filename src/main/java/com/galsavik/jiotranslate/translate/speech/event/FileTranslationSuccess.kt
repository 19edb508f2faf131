package com.galsavik.jiotranslate.translate.speech.event

/**
 * FileTranslationSuccess
 *
 * API response success
 * Translated text
 *
 * @param [translateText] server response translated text.
 */
data class FileTranslationSuccess(val translateText: String) : SpeechTranslationFileState
