package com.galsavik.translation.ui.translate.viewmodel

/**
 * Sealed so a when over the speak button's states must handle every case; one state per side of
 * the translate screens and for the summary's audio.
 */
sealed interface AudioPlayState

/** Nothing is being fetched or played; the speak button is idle. */
data object AudioPlayInitial : AudioPlayState

/** Speech was asked for and the audio is still on its way. */
data object AudioPlayLoading : AudioPlayState

/** The audio is playing; a second tap stops it. */
data object AudioPlayPlaying : AudioPlayState
