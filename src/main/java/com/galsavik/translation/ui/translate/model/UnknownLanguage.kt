/*
 * A language-detection UI state that carries only a language string, with no accompanying text.
 */
package com.galsavik.translation.ui.translate.model

data class UnknownLanguage(val language: String) : DetectLanguageUIState
