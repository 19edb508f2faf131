/*
 * Layout callback that stores the laid-out node's height, in pixels as a Float, into the shared
 * content height state.
 */
package com.galsavik.ds.compose.bottomSheet

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

internal class ContentHeightMeasure(private val contentHeightState: MutableState<Float>) :
    (LayoutCoordinates) -> Unit {
    override fun invoke(p1: LayoutCoordinates) {
        contentHeightState.value = p1.size.height.toFloat()
    }
}
