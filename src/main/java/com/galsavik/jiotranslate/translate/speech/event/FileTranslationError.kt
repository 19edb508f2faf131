package com.galsavik.jiotranslate.translate.speech.event

/**
 * FileTranslationError
 *
 * translate text from input audio file
 *
 * @param [message] error message
 *
 */
data class FileTranslationError(val message: String) : SpeechTranslationFileState
