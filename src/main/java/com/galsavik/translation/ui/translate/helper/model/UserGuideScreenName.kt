/*
 * Six constants. Each one is passed to the preference helper to read or store the flag for that
 * screen.
 */
package com.galsavik.translation.ui.translate.helper.model

/**
 * The screens that show a first-use guide; each has its own "guide seen" flag in the preferences.
 */
enum class UserGuideScreenName {
    TEXT_TRANSLATION_SCREEN,
    CONVERSE_SCREEN,
    CHAT,
    CALL,
    IMAGE_TO_TEXT_SCREEN,
    CHAT_LIST_SCREEN
}
