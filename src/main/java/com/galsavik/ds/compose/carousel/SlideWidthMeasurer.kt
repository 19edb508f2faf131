/*
 * Layout callback that writes the measured width into shared state only when its page equals the
 * shared selected index.
 */
package com.galsavik.ds.compose.carousel

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

private class SlideWidthMeasurer(
    private val page: Int,
    private val selectedIndex: MutableState<Int>,
    private val carouselSingleSlideWidth: MutableState<Int>,
) : (androidx.compose.ui.layout.LayoutCoordinates) -> kotlin.Unit {
    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        // Other pages skip the write, so the shared width always comes from the selected page's
        // layout.
        if (getSelectedIndex(selectedIndex = selectedIndex) == page) {
            setCarouselSingleSlideWidth(carouselSingleSlideWidth = carouselSingleSlideWidth, layoutCoordinates.size.width)
        }
    }
}
