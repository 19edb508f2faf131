/*
 * Two constants with no data; their declaration order fixes their ordinals.
 */
package com.galsavik.translation.ui.translate.helper.model

/** The call screen's controls that its first-use guide points at, in the guide's order. */
enum class CallRevealStates {
    MIC_BUTTON,
    END_CALL
}
