/*
 * A language-detection UI state that reports a failure and carries a message string.
 */
package com.galsavik.translation.ui.translate.model

data class NetworkError(val message: String) : DetectLanguageUIState
