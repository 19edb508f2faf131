/*
 * Traces a tooltip arrow outline into a caller-supplied Path as two cubic Bézier curves scaled to
 * the given size. Layout direction is ignored and the path is left open.
 */
package com.galsavik.ds.compose.tooltip

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.LayoutDirection

// Arrow rising from the bottom edge to a rounded tip at the top centre.
internal object TooltipBottomCurveShape :
    Function3<Path, Size, LayoutDirection, Unit> {
    override fun invoke(path: Path, size: Size, direction: LayoutDirection) {
        path.apply {
            moveTo(0f, size.height)
            cubicTo(
                x1 = size.width * 0.28f,
                y1 = size.height * 0.90f,
                x2 = size.width * 0.35f,
                y2 = size.height * 0.05f,
                x3 = size.width / 2,
                y3 = 0f
            )
            // The control points mirror the first curve about the vertical centre line (0.28 and
            // 0.72, 0.35 and 0.65). For a 20 by 10 size, the outline runs (0,10), (10,0), (20,10).
            cubicTo(
                x1 = size.width * 0.65f,
                y1 = size.height * 0.05f,
                x2 = size.width * 0.72f,
                y2 = size.height * 0.90f,
                x3 = size.width,
                y3 = size.height
            )
        }
    }

}
