/*
 * Paints a progress ring into a DrawScope: a thin full circle as the track, then an arc from the
 * top whose sweep follows a percentage, with both turned red when index is zero or below.
 */
package ui.helper.lambdas

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import com.galsavik.translation.theme.red as Red

class CircularProgressDrawLambda(
    private val index: Int,
    private val sizeDp: Int,
    private val progress: Float,
    private val color: Color
) : (DrawScope) -> Unit {
    override operator fun invoke(scope: DrawScope) {
        with(scope) {
            // The circle is centred in the scope with a radius taken from sizeDp, while drawArc
            // fills the whole scope, so the two only line up when the scope is sizeDp square.
            drawCircle(
                color = if (index <= 0) Red else Color.LightGray,
                radius = sizeDp.dp.toPx() / 2,
                style = Stroke(
                    width = 1.5.dp.toPx()
                )
            )

            // Drawn after the circle so it covers the track; progress is a percent, so 25 gives 25
            // / 100 * 360 = 90 degrees, a quarter turn from -90, the top.
            drawArc(
                color = if (index <= 0) Red else color,
                startAngle = -90f,
                sweepAngle = progress / 100 * 360,
                useCenter = false,
                style = Stroke(width = 1.5.dp.toPx(), cap = StrokeCap.Round)
            )
        }
    }
}
