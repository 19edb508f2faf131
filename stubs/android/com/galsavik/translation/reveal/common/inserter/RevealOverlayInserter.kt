// Stand-in for the coach-mark library the app vendors as com.galsavik.translation.reveal (its
// Android artifact is not served by Maven Central): where a canvas puts its overlay.
package com.galsavik.translation.reveal.common.inserter

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot

/** Hosts a canvas's overlay and tells where it lies, so holes can be drawn in its coordinates. */
interface RevealOverlayInserter {

    /** Root position of the overlay's container. */
    val revealableOffset: Offset

    @Composable
    fun Container(content: @Composable () -> Unit)
}

/** Puts the overlay into the canvas itself, over all of its space. */
class InPlaceRevealOverlayInserter : RevealOverlayInserter {

    override var revealableOffset by mutableStateOf(Offset.Zero)
        private set

    @Composable
    override fun Container(content: @Composable () -> Unit) {
        Box(Modifier.fillMaxSize().onGloballyPositioned { revealableOffset = it.positionInRoot() }) {
            content()
        }
    }
}
