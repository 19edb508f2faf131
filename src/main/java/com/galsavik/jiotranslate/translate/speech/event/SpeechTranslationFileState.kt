/*
 * Sealed state type emitted by speechTranslationFromFile, such as FileTranslationLoading,
 * FileTranslationSuccess and FileTranslationError.
 */
package com.galsavik.jiotranslate.translate.speech.event

sealed interface SpeechTranslationFileState
