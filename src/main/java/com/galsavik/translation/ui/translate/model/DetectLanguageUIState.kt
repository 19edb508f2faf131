package com.galsavik.translation.ui.translate.model

/**
 * Results of language detection; implemented by DetectedLanguage, NetworkError and
 * UnknownLanguage.
 */
sealed interface DetectLanguageUIState {
    /** No detection is running or shown. */
    data object Idle : DetectLanguageUIState
}
