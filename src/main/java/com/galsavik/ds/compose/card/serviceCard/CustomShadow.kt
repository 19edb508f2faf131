/*
 * Adds a modifier that draws a colored, blurred shadow behind the content, shaped like the
 * element's rounded bounds. Both colors are computed once per composition, while the drawing runs
 * on every draw pass.
 */
package com.galsavik.ds.compose.card.serviceCard

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb

// Draws only the shadow of a transparent rounded rectangle behind the content
fun Modifier.coloredShadow(shadowToken: ShadowToken):Modifier = composed {
    val shadowColor = shadowToken.color.copy(alpha = shadowToken.alpha).toArgb()
    // The shape is filled with the same hue at zero alpha, so only the shadow layer is visible.
    val transparent = shadowToken.color.copy(alpha = 0f).toArgb()
    this.drawBehind {
        this.drawIntoCanvas {
            val paint = Paint()
            val frameworkPaint = paint.asFrameworkPaint()
            frameworkPaint.color = transparent
            // The blur, offsets and corner radius come from the token as Dp and are converted with
            // the draw scope's density. The rectangle covers the full measured size.
            frameworkPaint.setShadowLayer(
                shadowToken.shadowRadius.toPx(),
                shadowToken.offsetX.toPx(),
                shadowToken.offsetY.toPx(),
                shadowColor
            )
            it.drawRoundRect(
                0f,
                0f,
                this.size.width,
                this.size.height,
                shadowToken.borderRadius.toPx(),
                shadowToken.borderRadius.toPx(),
                paint
            )
        }
    }
}
