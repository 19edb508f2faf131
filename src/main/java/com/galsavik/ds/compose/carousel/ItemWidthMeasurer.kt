/*
 * Layout callback that stores the measured pixel width into the shared slide-width state, but only
 * for the page matching the shared selected index.
 */
package com.galsavik.ds.compose.carousel

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

private class ItemWidthMeasurer(
    private val page: Int,
    private val selectedIndex: MutableState<Int>,
    private val carouselSingleSlideWidth: MutableState<Int>,
) : (androidx.compose.ui.layout.LayoutCoordinates) -> kotlin.Unit {
    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        // Unselected pages leave the width untouched, so the stored width tracks whichever page is
        // selected.
        if (getSelectedIndex(selectedIndex = selectedIndex) == page) {
            setCarouselSingleSlideWidth(carouselSingleSlideWidth = carouselSingleSlideWidth, layoutCoordinates.size.width)
        }
    }
}
