/*
 * Draws an animated circular progress ring: a full circle stroke as the track, and an arc on top
 * that starts at twelve o'clock and sweeps clockwise in proportion to progress divided by
 * maxRange. When progress changes, animateFloatAsState eases from the previous value to the new
 * one over 500 ms, and each intermediate value redraws the Canvas. The ring's size comes from
 * radius rather than from the modifier, and both shapes are centred on the same point.
 */
package com.galsavik.ds.compose.circularProgressBar

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.themes.ThemeManager

// Preview of component
@Composable
@Preview(showBackground = true, showSystemUi = true)
fun Demo() {
    // The colour arguments below read JdsTheme.colors, so the preview builds the theme from
    // ThemeManager using the current context before calling the component.
    JdsTheme(ThemeManager.getInstance(androidx.compose.ui.platform.LocalContext.current).current) {
        // With progress 70 and maxRange 100, the arc sweeps 360 × 0.7 = 252 degrees once the
        // animation settles. The 50 dp radius is drawn without regard to the 20 dp modifier size.
        JDSCircularProgressBar(
            modifier = Modifier.size(20.dp, 20.dp),
            radius = 50.dp,
            progress = 70f,
            maxRange = 100f,
            progressBarColor = JdsTheme.colors.colorPrimary50.color,
            progressBarWidth = 8.dp,
            backgroundProgressBarColor = JdsTheme.colors.colorPrimaryGray40.color,
            backgroundProgressBarWidth = 8.dp,
        )
    }
}

/**
 * A customisable Circular progress bar with animation
 * Use parameters to style it according to your wish
 */
@Composable
fun JDSCircularProgressBar(
    modifier: Modifier = Modifier,
    radius: Dp = 25.dp,
    progress: Float = 50f,
    maxRange: Float = 100f,
    progressBarColor: Color = JdsTheme.colors.colorPrimary50.color,
    progressBarWidth: Dp = 8.dp,
    backgroundProgressBarColor: Color = JdsTheme.colors.colorPrimaryGray40.color,
    backgroundProgressBarWidth: Dp = 8.dp
) {
    //animate progress
    val animProgress by animateFloatAsState(
        targetValue = progress, // progress value
        animationSpec = tween(
            durationMillis = 500,
            easing = FastOutSlowInEasing
        )
    )

    // The caller's modifier is applied to this Box, and the Canvas is placed inside it.
    Box(
        modifier = modifier
            .wrapContentSize(),
    ) {
        // drawCircle centres on the canvas centre by default. The arc's top-left is that centre
        // minus the radius on both axes, which keeps its 2r square aligned with the track.
        Canvas(
            modifier = Modifier.wrapContentSize()
        ) {
            // background progress bar
            drawCircle(
                color = backgroundProgressBarColor,
                radius = radius.toPx(),
                style = Stroke(width = backgroundProgressBarWidth.toPx())
            )

            // progress bar
            drawArc(
                color = progressBarColor,
                startAngle = -90f,
                sweepAngle = 360f * (animProgress / maxRange),
                useCenter = false,
                topLeft = size.center - Offset(radius.toPx(), radius.toPx()),
                size = Size(radius.toPx() * 2f, radius.toPx() * 2f),
                style = Stroke(width = progressBarWidth.toPx(), cap = StrokeCap.Round)
            )
        }
    }
}
