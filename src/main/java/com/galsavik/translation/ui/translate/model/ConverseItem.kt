/*
 * One conversation entry that pairs the source text with its translation, languages and speaker
 * side; only the audio state, counter and placeholder can be changed after creation.
 */
package com.galsavik.translation.ui.translate.model

import com.galsavik.translation.ui.translate.viewmodel.AudioPlayInitial
import com.galsavik.translation.ui.translate.viewmodel.AudioPlayState
import kotlin.random.Random

/**
 * The id defaults to Random.nextInt(), so two items built from identical values are usually not
 * equal unless the caller passes the same id.
 */
data class ConverseItem(
    val id: Int = Random.nextInt(),
    val text: String,
    val translatedText: String,
    val translatedLanguage: String,
    val transliteratedText: String? = null,
    val isSpeaking: Boolean,
    val language: String,
    val isUserOne: Boolean,
    var audioPlayState: AudioPlayState = AudioPlayInitial,
    var remainingTranslations: Int = 0,
    var speakingPlaceHolder: String? = "Speaking"
)
