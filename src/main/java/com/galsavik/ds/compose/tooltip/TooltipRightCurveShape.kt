/*
 * Traces a sideways tooltip arrow into a caller-supplied Path as two cubic curves, running from
 * the right edge to a tip on the left. Layout direction is ignored and the path is left open.
 */
package com.galsavik.ds.compose.tooltip

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.LayoutDirection

// Arrow from the right edge to a rounded tip at the left middle.
internal object TooltipRightCurveShape : Function3<Path, Size, LayoutDirection, Unit> {
    override fun invoke(path: Path, size: Size, direction: LayoutDirection) {
        path.apply {

            moveTo(size.width, 0f)
            cubicTo(
                x1 = size.width * 0.9f,
                y1 = size.height * 0.28f,
                x2 = size.width * 0.05f,
                y2 = size.height * 0.35f,
                x3 = 0f,
                y3 = size.height / 2
            )

            // Mirrors the first curve about half the height. A 10 by 20 size gives points (10,0),
            // (0,10), (10,20).
            cubicTo(
                x1 = size.width * 0.05f,
                y1 = size.height * 0.65f,
                x2 = size.width * 0.9f,
                y2 = size.height * 0.72f,
                x3 = size.width,
                y3 = size.height
            )
        }
    }

}
