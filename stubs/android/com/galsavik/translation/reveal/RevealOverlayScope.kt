// Stand-in for the coach-mark library the app vendors as com.galsavik.translation.reveal (its
// Android artifact is not served by Maven Central): placing overlay content by the revealed area.
package com.galsavik.translation.reveal

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntRect

/** Where overlay content goes relative to the revealed element. */
enum class RevealOverlayArrangement {
    /** Below the element, in the space between its hole and the overlay's bottom edge. */
    Bottom,
}

/** Receiver of a [Reveal]'s overlay content. */
interface RevealOverlayScope {

    /**
     * Places the element by [alignment] next to the revealed element; with [uniformSize] it takes
     * the overlay's full width instead of its own, centred on the revealed element.
     */
    fun Modifier.align(alignment: RevealOverlayArrangement, uniformSize: Boolean = false): Modifier
}

/** The overlay scope of one revealed element whose hole covers [revealableArea] (overlay pixels). */
class RevealOverlayScopeInstance(private val revealableArea: IntRect) : RevealOverlayScope {

    override fun Modifier.align(alignment: RevealOverlayArrangement, uniformSize: Boolean): Modifier =
        layout { measurable, constraints ->
            val width = if (constraints.hasBoundedWidth) constraints.maxWidth else revealableArea.right
            val top = when (alignment) {
                RevealOverlayArrangement.Bottom -> revealableArea.bottom
            }
            val space = if (constraints.hasBoundedHeight) {
                (constraints.maxHeight - top).coerceAtLeast(0)
            } else {
                Constraints.Infinity
            }
            val placeable = measurable.measure(
                Constraints(minWidth = if (uniformSize) width else 0, maxWidth = width, maxHeight = space)
            )
            val height = if (constraints.hasBoundedHeight) constraints.maxHeight else top + placeable.height
            layout(width, height) {
                val x = revealableArea.center.x - placeable.width / 2
                placeable.place(x.coerceIn(0, (width - placeable.width).coerceAtLeast(0)), top)
            }
        }
}
