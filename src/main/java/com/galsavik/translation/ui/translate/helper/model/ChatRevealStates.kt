/*
 * Two constants with no data; voice chat comes first in declaration order.
 */
package com.galsavik.translation.ui.translate.helper.model

/** The chat screen's controls that its first-use guide points at, in the guide's order. */
enum class ChatRevealStates {
    VOICE_CHAT,
    VOICE_CALL
}
