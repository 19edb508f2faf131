// Stand-in for the coach-mark library the app vendors as com.galsavik.translation.reveal (its
// Android artifact is not served by Maven Central): the hole shapes the app's revealables use.
package com.galsavik.translation.reveal

import androidx.compose.ui.unit.Dp

/** Shape of the hole cut into the dimmed overlay around a revealed element. */
sealed class RevealShape {

    /** A circle around the element's centre, wide enough for its longer side. */
    data object Circle : RevealShape()

    /** A rectangle over the element's padded bounds with corners of [radius]. */
    data class RoundRect(val radius: Dp) : RevealShape()
}
