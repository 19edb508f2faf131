/*
 * Wraps Compose's ScrollState with a snapshot-backed viewport height, so that content length is
 * the viewport plus the scroll range. For example, an 800-pixel viewport with a 1200-pixel range
 * gives 2000. The paired verticalScroll modifier records the height on every size change and then
 * applies the foundation scroll. Because onSizeChanged sits before the scroll, it sees the clipped
 * viewport and not the full content. rememberJDSScrollState keeps one wrapper per underlying
 * state. Without the modifier, viewportLength stays 0.
 */
package com.galsavik.ds.compose.scrollbar.utilities

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged

/**
 * Scroll state of a scrolling column that also knows the whole length of its content, which the
 * plain [ScrollState] does not tell and [com.galsavik.ds.compose.scrollbar.JDSScrollBar] needs to
 * size its thumb. The viewport is measured by [verticalScroll].
 */
@Stable
class JDSScrollState(val scrollState: ScrollState) {
    /**
     * Snapshot state, so composables that read contentLength recompose when the viewport is
     * resized; it is 0 until the first size change.
     */
    internal var viewportLength by mutableIntStateOf(0)

    val value: Int get() = scrollState.value

    /** The scroll range; until the first layout ScrollState reports Int.MAX_VALUE, read here as 0. */
    val maxValue: Int get() = if (scrollState.maxValue == Int.MAX_VALUE) 0 else scrollState.maxValue

    val isScrollInProgress: Boolean get() = scrollState.isScrollInProgress

    /** Length of the content in pixels: the visible part plus the part that can scroll. */
    val contentLength: Int get() = viewportLength + maxValue
}

@Composable
fun rememberJDSScrollState(initial: Int = 0): JDSScrollState {
    val scrollState = rememberScrollState(initial)
    // Keyed on the ScrollState, so the wrapper and its recorded viewport survive recomposition;
    // initial only applies when the underlying state is first created.
    return remember(scrollState) { JDSScrollState(scrollState) }
}

/** Scrolls vertically like foundation's verticalScroll and records the viewport's height. */
fun Modifier.verticalScroll(state: JDSScrollState): Modifier =
    onSizeChanged { state.viewportLength = it.height }
        .then(Modifier.verticalScroll(state.scrollState))
