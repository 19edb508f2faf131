/*
 * Stores a measured layout size in two int states, swapping the axes for any index other than 0,
 * so index 1 with 300×200 stores width 200 and height 300.
 */
package app.ui.lambda

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates

class SizeCaptureListener(
    private val widthState: MutableIntState,
    private val heightState: MutableIntState,
    private val index: Int
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        if (index == 0) { widthState.intValue = coordinates.size.width; heightState.intValue = coordinates.size.height }
        else { widthState.intValue = coordinates.size.height; heightState.intValue = coordinates.size.width }
    }
}
