package com.galsavik.jiotranslate.translate.text.event

/**
 * What TextToSpeechStarted carries: the audio that plays (null when the engine plays it itself)
 * and its length in whole seconds, so callers can size a progress bar.
 */
data class SpeechInfo(
    val audioByteArray: ByteArray?,
    val audioDurationInSeconds: Int
)
