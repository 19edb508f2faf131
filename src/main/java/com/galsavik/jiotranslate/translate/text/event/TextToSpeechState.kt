package com.galsavik.jiotranslate.translate.text.event

/**
 * Sealed, so a when over the speech synthesis states covers them all without an else branch.
 */
sealed interface TextToSpeechState

/** The request is on its way; callers drop it before showing any state. */
data object TextToSpeechLoading : TextToSpeechState

/**
 * Audio is about to play.
 *
 * @param speechInfo the audio and its length, when the engine has them.
 */
data class TextToSpeechStarted(val speechInfo: SpeechInfo) : TextToSpeechState

/** Playback ended normally; callers reset their audio state on it. */
data object TexToSpeechSuccess : TextToSpeechState

/** The audio was received and handed to the player. */
data object TextToSpeechSuccess : TextToSpeechState

/** The engine is done with this request, whatever its outcome. */
data object TextToSpeechFinish : TextToSpeechState

/**
 * Synthesis or playback failed.
 *
 * @param message error message
 */
data class TextToSpeechError(val message: String) : TextToSpeechState

/**
 * The engine cancelled the synthesis.
 *
 * @param message the cancellation reason
 */
data class TextToSpeechCancelError(val message: String) : TextToSpeechState
