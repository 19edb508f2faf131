/*
 * A single constant with no data of its own; its ordinal is 0.
 */
package com.galsavik.translation.ui.translate.helper.model

/** The image-to-text screen's control that its first-use guide points at. */
enum class ImageToTextRevealStates {
    ADD_MEDIA_BUTTON
}
