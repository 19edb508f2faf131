/*
 * A language-detection UI state that holds a detected language together with a text string.
 */
package com.galsavik.translation.ui.translate.model

data class DetectedLanguage(val language: String, val text: String) : DetectLanguageUIState
