// Stand-in for the coach-mark library the app vendors as com.galsavik.translation.reveal (its
// Android artifact is not served by Maven Central): the canvas, the Reveal that feeds it and the
// dimmed overlay with its holes.
package com.galsavik.translation.reveal

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import com.galsavik.translation.reveal.common.inserter.InPlaceRevealOverlayInserter
import com.galsavik.translation.reveal.common.inserter.RevealOverlayInserter
import com.galsavik.translation.reveal.effect.internal.createShapePath
import com.galsavik.translation.reveal.internal.rect.toIntRect

private val DefaultOverlayColor = Color.Black.copy(alpha = 0.8f)

/**
 * Draws [content] and, over all of it, the overlay of the [Reveal] that shares [state]; a null
 * [modifier] or [overlayInserter] means none and the in-place inserter.
 */
@Composable
fun RevealCanvas(
    state: RevealCanvasState,
    modifier: Modifier? = null,
    overlayInserter: RevealOverlayInserter? = null,
    content: @Composable BoxScope.() -> Unit,
) {
    val inserter = overlayInserter ?: remember { InPlaceRevealOverlayInserter() }
    Box(modifier ?: Modifier) {
        content()
        val overlay = state.overlay
        if (overlay != null) {
            Box(Modifier.matchParentSize()) { inserter.Container(overlay) }
            val offset = inserter.revealableOffset
            SideEffect { state.revealableOffset = offset }
        }
    }
}

/**
 * Lays out [content], whose revealables register in [revealState], and hands the canvas of
 * [revealCanvasState] an overlay: while [revealState] reveals keys it dims the canvas in
 * [overlayColor] except for holes around them and shows [overlayContent] for each. A tap in a
 * hole calls [onRevealableClick] with its key, any other tap [onOverlayClick] with the first key.
 */
@Composable
fun Reveal(
    revealCanvasState: RevealCanvasState,
    modifier: Modifier? = null,
    onRevealableClick: (key: Any) -> Unit = {},
    onOverlayClick: (key: Any) -> Unit = {},
    revealState: RevealState,
    overlayColor: Color? = null,
    overlayContent: @Composable RevealOverlayScope.(key: Any) -> Unit = {},
    content: @Composable RevealScope.() -> Unit,
) {
    val color by rememberUpdatedState(overlayColor ?: DefaultOverlayColor)
    val onRevealable by rememberUpdatedState(onRevealableClick)
    val onOverlay by rememberUpdatedState(onOverlayClick)
    val overlayBody by rememberUpdatedState(overlayContent)
    DisposableEffect(revealCanvasState, revealState) {
        val overlay: @Composable () -> Unit = {
            RevealOverlay(revealState, revealCanvasState.revealableOffset, color, onRevealable, onOverlay, overlayBody)
        }
        revealCanvasState.overlay = overlay
        onDispose {
            if (revealCanvasState.overlay === overlay) revealCanvasState.overlay = null
        }
    }
    val scope = remember(revealState) { RevealScopeInstance(revealState) }
    Box(modifier ?: Modifier) { scope.content() }
}

/**
 * The dimmed layer of the revealed, registered keys; nothing at all (so no touch is taken) while
 * none is revealed. [offset] moves their root-based areas into the overlay's coordinates.
 */
@Composable
private fun RevealOverlay(
    revealState: RevealState,
    offset: Offset,
    color: Color,
    onRevealableClick: (key: Any) -> Unit,
    onOverlayClick: (key: Any) -> Unit,
    overlayContent: @Composable RevealOverlayScope.(key: Any) -> Unit,
) {
    val shown = revealState.revealedKeys.mapNotNull { revealState.revealables[it] }
        .map { it.copy(area = it.area.translate(-offset)) }
    // The overlay appears and vanishes at once here, while the library's overlay effect animates
    // showing and hiding.
    if (shown.isEmpty()) return
    val density = LocalDensity.current
    Box(
        Modifier
            .fillMaxSize()
            // Offscreen, so that DstOut clears the dim layer alone and not what lies beneath.
            .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
            .drawBehind {
                drawRect(color)
                shown.forEach {
                    drawPath(createShapePath(it, density, layoutDirection), Color.Black, blendMode = BlendMode.DstOut)
                }
            }
            .pointerInput(shown, onRevealableClick, onOverlayClick) {
                detectTapGestures { position ->
                    val hit = shown.firstOrNull { it.area.contains(position) }
                    if (hit != null) onRevealableClick(hit.key) else onOverlayClick(shown.first().key)
                }
            }
    ) {
        shown.forEach { RevealOverlayScopeInstance(it.area.toIntRect()).overlayContent(it.key) }
    }
}
