/*
 * A single constant with no data of its own; its ordinal is 0.
 */
package com.galsavik.translation.ui.translate.helper.model

/** The chat list screen's element that its first-use guide points at. */
enum class ChatListRevealStates {
    CHAT_LIST_VIEW
}
