/*
 * Layout-placement callback that copies the measured width, in pixels, into a shared Compose state
 * holder.
 */
package com.galsavik.ds.compose.modal

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

internal class FooterSectionWidthListener(
    private val footerLength: MutableState<Int>,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // Each call overwrites the previous value, so readers see the latest width.
        footerLength.value = coordinates.size.width
    }
}
