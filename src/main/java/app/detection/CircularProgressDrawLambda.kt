package app.detection

import androidx.compose.material.drawCircularIndicatorBackground
import androidx.compose.material.drawDeterminateCircularIndicator
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * Paints a background ring plus a determinate arc whose sweep equals
 * `progress * 360f` degrees, starting at 270° (top).
 *
 * Params: [progress] is the fraction shown; [backgroundColor] is the
 * ring color; [stroke] is used for both arcs; [indicatorColor] is
 * the arc color.
 */
class CircularProgressDrawLambda(
    val progress: Float,
    val backgroundColor: Color,
    val stroke: Stroke,
    val indicatorColor: Color,
) : Function1<DrawScope, Unit> {

    /**
     * Example: progress 0.25 gives a 90° arc from 270° (top) to 360°.
     */
    override fun invoke(drawScope: DrawScope) {
        val progressDegrees = 360f * progress

        // The background ring is drawn first so the arc is painted over it.
        drawScope.drawCircularIndicatorBackground(
            backgroundColor,
            stroke
        )
        drawScope.drawDeterminateCircularIndicator(
            270f,
            progressDegrees,
            indicatorColor,
            stroke
        )
    }
}
