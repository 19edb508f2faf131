/*
 * Traces a tooltip arrow into a caller-supplied Path as two cubic curves mirrored about the
 * horizontal centre. It ignores layout direction and leaves the path open.
 */
package com.galsavik.ds.compose.tooltip

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.LayoutDirection

// Arrow from the top edge down to a rounded tip at the bottom centre.
internal object TooltipTopCurveShape :
    Function3<Path, Size, LayoutDirection, Unit> {
    override fun invoke(path: Path, size: Size, direction: LayoutDirection) {
        path.apply {
            // No moveTo precedes this curve, so it starts at the path's current point, which is
            // the top-left origin for an empty path. A 20 by 10 size then reaches (10,10) and
            // (20,0).
            cubicTo(
                x1 = size.width * 0.28f,
                y1 = size.height * 0.10f,
                x2 = size.width * 0.35f,
                y2 = size.height * 0.95f,
                x3 = size.width / 2,
                y3 = size.height
            )
            cubicTo(
                x1 = size.width * 0.65f,
                y1 = size.height * 0.95f,
                x2 = size.width * 0.72f,
                y2 = size.height * 0.10f,
                x3 = size.width,
                y3 = 0f
            )

        }
    }

}
