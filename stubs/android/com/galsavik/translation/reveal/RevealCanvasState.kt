// Stand-in for the coach-mark library the app vendors as com.galsavik.translation.reveal (its
// Android artifact is not served by Maven Central): the link between a Reveal and its canvas.
package com.galsavik.translation.reveal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset

/**
 * Shared by a [RevealCanvas] and the [Reveal]s inside it: a Reveal hands its overlay here, and
 * the canvas draws it over everything it holds.
 */
@Stable
class RevealCanvasState internal constructor() {

    /**
     * Root position of the overlay's container, taken from the canvas's overlay inserter;
     * revealables register in root coordinates and are moved by this to be drawn.
     */
    var revealableOffset by mutableStateOf(Offset.Zero)

    internal var overlay by mutableStateOf<(@Composable () -> Unit)?>(null)
}

/** A [RevealCanvasState] kept across recompositions. */
@Composable
fun rememberRevealCanvasState(): RevealCanvasState = remember { RevealCanvasState() }
