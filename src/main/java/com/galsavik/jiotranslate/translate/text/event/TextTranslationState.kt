package com.galsavik.jiotranslate.translate.text.event

/**
 * Sealed, like speech.event.SpeechTranslationState, so a when over the states that speech-to-text
 * and text translation report covers them all without an else branch.
 */
sealed interface TextTranslationState

/**
 * A final translated or recognised text from a contract API call.
 *
 * @param translateText server response text.
 */
data class TextTranslationSuccess(val translateText: String) : TextTranslationState

/**
 * Text recognised from one chunk of a live recording, sent while the recording goes on.
 *
 * @param translateText server response text, trimmed.
 */
data class LiveTextTranslationSuccess(val translateText: String) : TextTranslationState

/**
 * Recording or recognition failed; the message is shown to the user as it is.
 *
 * @param message error message
 */
data class TextTranslationError(val message: String) : TextTranslationState

/** The recording hit its time limit and was stopped by the engine, not by the user. */
data object TextTranslationLimitStopState : TextTranslationState

/** A live recording was stopped; the final text follows as its own state. */
data object TextTranslationLiveStopState : TextTranslationState
