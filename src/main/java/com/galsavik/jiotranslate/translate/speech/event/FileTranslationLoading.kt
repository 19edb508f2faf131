package com.galsavik.jiotranslate.translate.speech.event

/**
 * FileTranslationLoading
 *
 * audio file translation loading
 * audio file translation processing
 *
 */
data object FileTranslationLoading : SpeechTranslationFileState
