// Stand-in for the coach-mark library the app vendors as com.galsavik.translation.reveal (its
// Android artifact is not served by Maven Central): one registered revealable and where it lies.
package com.galsavik.translation.reveal

import androidx.compose.ui.geometry.Rect

/**
 * A revealable as last laid out: [area] is its padded bounds, in root coordinates while it is
 * registered and in the overlay's own coordinates once the overlay draws it.
 */
data class ActualRevealable(
    val key: Any,
    val shape: RevealShape,
    val area: Rect,
)
