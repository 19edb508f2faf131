package com.galsavik.translation.ui.translate.model

/**
 * Results of language detection; implemented by DetectedLanguage, NetworkError and
 * UnknownLanguage.
 */
sealed interface DetectLanguageUIState
