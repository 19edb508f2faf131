/*
 * Three constants: both language pickers first, then the swap button.
 */
package com.galsavik.translation.ui.translate.helper.model

/** The text screen's controls that its first-use guide points at, in the guide's order. */
enum class TextTranslationRevealStates {
    CHANGE_INPUT_LANGUAGE,
    CHANGE_OUTPUT_LANGUAGE,
    SWAP_BUTTON
}
