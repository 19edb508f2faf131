/*
 * Thin wrappers over the carousel's MutableState values. A read inside a composable or snapshot
 * observer still subscribes to the state, and a write recomposes everything that reads it.
 */
package com.galsavik.ds.compose.carousel

import androidx.compose.runtime.MutableState

// Reads and writes of the carousel's shared states, used by the measuring and page-collecting
// callbacks that the carousel hands to layout and to the pager.

internal fun getSelectedIndex(selectedIndex: MutableState<Int>): Int = selectedIndex.value

internal fun setSelectedIndex(selectedIndex: MutableState<Int>, value: Int) {
    selectedIndex.value = value
}

internal fun getIsAutoPlay(isAutoPlay: MutableState<Boolean>): Boolean = isAutoPlay.value

/** Width in pixels of the selected slide, which sizes the control row under the pager. */
internal fun setCarouselSingleSlideWidth(carouselSingleSlideWidth: MutableState<Int>, width: Int) {
    // Stores the pixel width exactly as given, and every composable reading this state recomposes
    // to match.
    carouselSingleSlideWidth.value = width
}
