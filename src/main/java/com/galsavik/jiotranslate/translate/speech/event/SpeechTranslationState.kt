/*
 * Sealed state type observed through speechTranslationState, such as TranslationSuccess and
 * TranslationError.
 */
package com.galsavik.jiotranslate.translate.speech.event

sealed interface SpeechTranslationState
