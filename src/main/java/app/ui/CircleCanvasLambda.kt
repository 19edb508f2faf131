/*
 * Draws a stroked ring and a filled disc in one color, both centred at (size/2, size/2).
 */
package app.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

class CircleCanvasLambda(
    private val size: Float,
    private val strokeWidth: Float,
    private val color: Color
) : Function1<DrawScope, Unit> {
    override fun invoke(scope: DrawScope) {
        // The stroke straddles its radius, so size 60 and stroke 4 give radius 32, which paints
        // from 30 to 34.
        scope.drawCircle(
            color = color,
            radius = (size / 2) + strokeWidth / 2,
            center = Offset(size / 2, size / 2),
            style = Stroke(width = strokeWidth)
        )
        // A size of 60 gives radius 25, which leaves a 5-pixel gap inside the ring.
        scope.drawCircle(
            color = color,
            radius = (size - 10) / 2,
            center = Offset(size / 2, size / 2)
        )
    }
}
