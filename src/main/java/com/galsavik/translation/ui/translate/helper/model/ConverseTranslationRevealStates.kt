/*
 * Five constants: side one's pair, then the swap button, then side two's pair.
 */
package com.galsavik.translation.ui.translate.helper.model

/** The converse screen's controls that its first-use guide points at, in the guide's order. */
enum class ConverseTranslationRevealStates {
    SPEAK_LANGUAGE_ONE,
    CHANGE_LANGUAGE_ONE,
    SWAP_BUTTON_CONVERSE,
    SPEAK_LANGUAGE_TWO,
    CHANGE_LANGUAGE_TWO
}
