/*
 * Layout callback that turns a percentage into pixels of the measured layout and stores the
 * result, so height 60 with a 2000 px layout stores 1200.
 */
package com.galsavik.ds.compose.bottomSheet

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

internal class ScreenHeightMeasure(
    private val height: Int,
    private val screenHeightState: androidx.compose.runtime.MutableState<Float>,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(p1: LayoutCoordinates) {
        // height is a percentage of the measured layout height
        screenHeightState.value =
            height.toFloat() / 100 * p1.size.height.toFloat()
    }
}
