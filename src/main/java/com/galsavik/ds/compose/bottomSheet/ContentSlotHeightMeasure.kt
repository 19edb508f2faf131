/*
 * Layout callback that writes the laid-out node's height, in pixels as a Float, into the content
 * slot height state on every invocation.
 */
package com.galsavik.ds.compose.bottomSheet

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

internal class ContentSlotHeightMeasure(private val contentSlotHeightState: MutableState<Float>) :
    (LayoutCoordinates) -> Unit {
    override fun invoke(p1: LayoutCoordinates) {
        contentSlotHeightState.value = p1.size.height.toFloat()
    }
}
