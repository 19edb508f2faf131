/*
 * Traces a sideways tooltip arrow into a caller-supplied Path as two cubic Bézier curves mirrored
 * about half the height. It ignores layout direction and leaves the path open.
 */
package com.galsavik.ds.compose.tooltip

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.LayoutDirection

// Arrow from the left edge to a rounded tip at the right middle.
internal object TooltipLeftCurveShape : Function3<Path, Size, LayoutDirection, Unit> {
    override fun invoke(path: Path, size: Size, direction: LayoutDirection) {
        path.apply {

            moveTo(0f, 0f)
            cubicTo(
                x1 = size.width * 0.1f,
                y1 = size.height * 0.28f,
                x2 = size.width * 0.95f,
                y2 = size.height * 0.35f,
                x3 = size.width,
                y3 = size.height / 2
            )

            // Mirrors the first curve's y factors (0.28 and 0.72, 0.35 and 0.65). A 10 by 20 size
            // gives points (0,0), (10,10), (0,20).
            cubicTo(
                x1 = size.width * 0.95f,
                y1 = size.height * 0.65f,
                x2 = size.width * 0.1f,
                y2 = size.height * 0.72f,
                x3 = 0f,
                y3 = size.height
            )
        }
    }
}
