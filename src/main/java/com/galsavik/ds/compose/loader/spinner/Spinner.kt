/*
 * Draws an animated, indeterminate circular loading indicator with an optional text label.
 * JDSSpinner reads theme colors and builds several infinite-transition angle animations and one
 * shared stroke. It reads their current values during composition and passes them as plain numbers
 * to drawSpinner. drawSpinner lays out the Canvas and label in a Row inside a Column. Its Canvas
 * calls drawIndeterminateCircularIndicator on each frame, which paints a background ring and then
 * one arc, or three colored arcs for the vibrant appearance.
 */
package com.galsavik.ds.compose.loader.spinner

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.progressSemantics
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.colors.JDSColor
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.themes.ThemeManager
import com.galsavik.ds.compose.typography.TypographyManager
import kotlin.math.abs
import kotlin.math.max

/**
 * Loaders and Spinners are used to indicate loading state/operation/process in progress to the
 * user.
 *
 * @param label - Text to be used with spinner.
 * @param appearance - Appearance of spinner.
 * @param size - Size of spinner.
 * @param labelPosition - Position on label with the spinner.
 * @param modifier - The modifier for the spinner.
 */
@Composable
fun JDSSpinner(
    modifier: Modifier = Modifier,
    appearance: SpinnerAppearance = SpinnerAppearance.NORMAL,
    size: SpinnerSize = SpinnerSize.MEDIUM,
    label: String = "",
    labelPosition: SpinnerLabelPosition = SpinnerLabelPosition.RIGHT
) {

    // Theme colors are read on each composition. primary and the two gray colors stay JDSColor
    // because drawSpinner takes them that way, while the three 50 colors are unwrapped with .color
    // for the vibrant arcs.
    val theme = JdsTheme.colors
    val positionRight = SpinnerLabelPosition.RIGHT
    val primaryColor = theme.primary
    val backgroundRingColor = theme.colorPrimaryGray80
    val backgroundColor = theme.colorPrimaryGray40
    val primaryColor50 = theme.colorPrimary50.color
    val secondaryColor50 = theme.colorSecondary50.color
    val sparkleColor50 = theme.colorSparkle50.color

    // This easing shapes the first keyframe segment of each angle animation below.
    val absEasing = (CubicBezierEasing(0.35f, 0f, 0.5f, 1f))

    // MEDIUM takes the medium radius dimen and every other size takes the small one. drawSpinner
    // chooses the background ring width from the same two dimens, so the arc and the ring match in
    // width.
    val StrokeWidth =
        if (size == SpinnerSize.MEDIUM) R.dimen.size_radius_medium else R.dimen.size_radius_small

    // Stroke expects pixels, so the dp dimension is converted with the current density.
    val strokeDimen = with(LocalDensity.current) { dimensionResource(StrokeWidth).toPx() }
    // One revolution period in milliseconds, from which every other duration below is derived.
    val indeterminateRotationDuration = 1400

    val infiniteTransition = rememberInfiniteTransition()

    // Integer angle that runs linearly from 0 to 360 every 1400 ms and then restarts at 0.
    val indeterminateRotationAnimation = infiniteTransition.animateValue(
        0, 360, Int.VectorConverter,
        infiniteRepeatable(
            animation = tween(
                durationMillis = indeterminateRotationDuration,
                easing = LinearEasing
            )
        )
    )

    // 1400 * 0.5 gives 700 ms, the time the head or the tail takes to travel once around.
    val headAndTailAnimationDuration = indeterminateRotationDuration.times(0.5).toInt()

    // Rotation of the whole indicator, 0 to 360 per 1400 ms. It is added to every arc's start
    // angle, so all arcs spin together.
    val baseRotation = infiniteTransition.animateFloat(
        0f, 360f,
        infiniteRepeatable(
            animation = tween(
                durationMillis = indeterminateRotationDuration,
                easing = LinearEasing
            )
        )
    )

    // Head of the arc over a 1400 ms cycle: eased from 0 at 0 ms up to 360 at 700 ms, then held at
    // 360 until the cycle ends.
    val endAngle = infiniteTransition.animateFloat(
        0f, 360f,
        infiniteRepeatable(
            animation = keyframes {
                durationMillis = headAndTailAnimationDuration + headAndTailAnimationDuration
                0f at 0 with absEasing
                360f at headAndTailAnimationDuration
            }
        )
    )

    // Tail of the arc over the same 1400 ms cycle: held at 0 until 700 ms, then eased up to 360 by
    // 1400 ms. Paired with endAngle, the gap grows from 0 to a full ring at 700 ms and shrinks
    // back to 0 at 1400 ms.
    val startAngle = infiniteTransition.animateFloat(
        0f, 360f,
        infiniteRepeatable(
            animation = keyframes {
                durationMillis = headAndTailAnimationDuration + headAndTailAnimationDuration
                0f at headAndTailAnimationDuration with absEasing
                360f at headAndTailAnimationDuration + headAndTailAnimationDuration
            }
        )
    )

    // Its cycle is 700 ms, and both keyframes sit at 700 ms, the end of that cycle.
    val startAngleColorSecondary = infiniteTransition.animateFloat(
        0f, 360f,
        infiniteRepeatable(
            animation = keyframes {
                durationMillis = headAndTailAnimationDuration
                0f at headAndTailAnimationDuration with absEasing
                360f at headAndTailAnimationDuration
            }
        )
    )

    // 1400 * 0.3 gives a 420 ms cycle, and the final keyframe places 360 at durationMillis, that
    // is at 420 ms.
    val startAngleColorSparkle = infiniteTransition.animateFloat(
        0f, 360f,
        infiniteRepeatable(
            animation = keyframes {
                durationMillis = indeterminateRotationDuration.times(0.3).toInt()
                0f at headAndTailAnimationDuration with absEasing
                360f at durationMillis
            }
        )
    )


    // Reading the delegated states here makes JDSSpinner recompose on every animation frame, so
    // drawSpinner always receives the current angles as plain values.
    val currentRotation by indeterminateRotationAnimation
    val currentStartAngle by startAngle
    val currentEndAngle by endAngle
    val currentStartAngleColorSecondary by startAngleColorSecondary
    val currentStartAngleColorSparkle by startAngleColorSparkle
    val currentBaseRotation by baseRotation


    // One Stroke is shared by the arcs. Its pixel width comes from strokeDimen.
    val mCircularIndicatorStroke = Stroke(
        width = strokeDimen, // The width of the arc
        cap = StrokeCap.Round // Rounded ends
    )

    // INLINE draws the arc in the gray 80 color and the other appearances use primary. VIBRANT
    // does not use this color, because it draws with the three 50 colors instead.
    val strokeColor = if (appearance == SpinnerAppearance.INLINE)
        backgroundRingColor else
        primaryColor

    // For SMALL, a BOTTOM label is blanked and the position is forced to RIGHT, so a small spinner
    // only ever shows its label beside the ring.
    if (size == SpinnerSize.SMALL) {
        val labels = if (labelPosition == SpinnerLabelPosition.BOTTOM) "" else label
        drawSpinner(
            modifier,
            labels,
            positionRight,
            appearance,
            SpinnerSize.SMALL,
            currentRotation,
            currentEndAngle,
            currentStartAngle,
            currentStartAngleColorSecondary,
            currentStartAngleColorSparkle,
            currentBaseRotation,
            strokeColor,
            mCircularIndicatorStroke,
            backgroundColor,
            primaryColor50,
            secondaryColor50,
            sparkleColor50
        )
    } else {
        // MEDIUM keeps BOTTOM, and any other position is mapped to RIGHT.
        drawSpinner(
            modifier,
            label,
            if (labelPosition == SpinnerLabelPosition.BOTTOM) SpinnerLabelPosition.BOTTOM else positionRight,
            appearance,
            SpinnerSize.MEDIUM,
            currentRotation,
            currentEndAngle,
            currentStartAngle,
            currentStartAngleColorSecondary,
            currentStartAngleColorSparkle,
            currentBaseRotation,
            strokeColor,
            mCircularIndicatorStroke,
            backgroundColor,
            primaryColor50,
            secondaryColor50,
            sparkleColor50
        )
    }
}

/**
 * Lays out one frame of the spinner from the already-animated angle values. It does not animate
 * the arcs itself.
 */
@Composable
fun drawSpinner(
    modifier: Modifier = Modifier,
    label: String? = "Title",
    labelPosition: SpinnerLabelPosition,
    appearance: SpinnerAppearance,
    size: SpinnerSize,
    currentRotation: Int,
    endAngle: Float,
    startAngle: Float,
    startAngleColorSecondary: Float,
    startAngleColorSparkle: Float,
    baseRotation: Float,
    strokeColor: JDSColor,
    stroke: Stroke,
    backgroundRingColor: JDSColor,
    colorPrimary: Color,
    colorSecondary: Color,
    colorSparkle: Color
) {

    // Remembered across recompositions. With a zero duration, the LaunchedEffect moves it to 30
    // straight away. Because the key angleState is stable, the effect runs only once, on first
    // composition.
    val angleState = remember { Animatable(0f) }
    val animationDuration = 0
    LaunchedEffect(angleState) {
        angleState.animateTo(
            targetValue = 30f,
            animationSpec = tween(durationMillis = animationDuration, easing = FastOutSlowInEasing)
        )
    }

    // The test tag is appended to the caller's modifier and set on the outer Column, so the tagged
    // node covers both the ring and any label.
    val tag = modifier.testTag("JDSSpinner")


    Column(
        modifier = tag,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Both variables are assigned in every branch of the when below, which lets them be
        // declared without an initial value.
        var singleSpinnerModifier: Modifier
        var borderSize: Dp?


        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // MEDIUM gives a 48dp canvas with the medium ring width, and SMALL gives 24dp with the
            // small width. progressSemantics exposes the canvas as an indeterminate progress
            // indicator, and focusable lets it take focus.
            when {
                size == SpinnerSize.MEDIUM -> {
                    borderSize = dimensionResource(R.dimen.size_radius_medium)
                    singleSpinnerModifier = Modifier
                        .progressSemantics()
                        .size(48.dp)
                        .focusable()
                }
                size == SpinnerSize.SMALL -> {
                    borderSize = dimensionResource(R.dimen.size_radius_small)
                    singleSpinnerModifier = Modifier
                        .progressSemantics()
                        .size(24.dp)
                        .focusable()
                }
                else -> {
                    // This fallback leaves borderSize null, but drawIndeterminateCircularIndicator
                    // dereferences it with !!.
                    borderSize = null
                    singleSpinnerModifier = Modifier
                        .progressSemantics()
                        .size(48.dp)
                        .focusable()
                }
            }

            Canvas(
                modifier = singleSpinnerModifier
            ) {
                val absoluteRotation = (currentRotation * 360f) % 360f
                // At 700 ms the end angle is 360 and the start angle is 0, so the sweep is 360, a
                // full ring. At 0 ms and at 1400 ms the sweep is 0.
                val sweepAngle = abs(endAngle - startAngle)
                // Canvas angles start at 3 o'clock, so -90 moves zero to 12 o'clock. For example,
                // a baseRotation of 90 and a startAngle of 0 add up with the offset to 0, which
                // puts the arc's start at 3 o'clock.
                val rotationOffset = -90f

                drawIndeterminateCircularIndicator(
                    rotationOffset + absoluteRotation + baseRotation + startAngle,
                    rotationOffset + absoluteRotation + baseRotation + startAngleColorSecondary,
                    rotationOffset + absoluteRotation + baseRotation + startAngleColorSparkle,
                    sweepAngle,
                    strokeColor,
                    stroke,
                    backgroundRingColor,
                    borderSize,
                    angleState,
                    colorPrimary,
                    colorSecondary,
                    colorSparkle,
                    appearance
                )
            }

            // The label beside the ring appears only for RIGHT with non-empty text. SMALL uses
            // spacing s and body S, and any other size uses spacing base and body M.
            if (labelPosition == SpinnerLabelPosition.RIGHT && !label.isNullOrEmpty()) {
                val dimenPadding =
                    if (size == SpinnerSize.SMALL) R.dimen.size_spacing_s else R.dimen.size_spacing_base
                val textStyle = if (size ==  SpinnerSize.MEDIUM) TypographyManager.get().textBodyM() else TypographyManager.get().textBodyS()
                JDSText(
                    modifier = Modifier.padding(start = dimensionResource(dimenPadding)),
                    text = label,
                    style=textStyle,
                    color = JdsTheme.colors.colorPrimaryGray80
                )
            }
        }
        // The bottom label sits under the Row and is centered by the Column's alignment. Only
        // MEDIUM can reach this branch with BOTTOM.
        if (labelPosition == SpinnerLabelPosition.BOTTOM && !label.isNullOrEmpty()) {
            JDSText(
                modifier = Modifier.padding(top = dimensionResource(R.dimen.size_spacing_base)),
                text = label,
                style=TypographyManager.get().textBodyM(),
                color = JdsTheme.colors.colorPrimaryGray80
            )
        }

    }
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
fun NormalSpinnerPreview() {
    // JDSSpinner reads JdsTheme.colors, so the preview wraps it in JdsTheme using the current
    // theme from ThemeManager.
    val context = LocalContext.current
    JdsTheme(ThemeManager.getInstance(context).current) {
        JDSSpinner(appearance= SpinnerAppearance.NORMAL)
    }
}

/**
 * Draws the background ring and the indicator arc; the vibrant appearance draws sparkle and
 * secondary arcs beneath the primary one.
 */
fun DrawScope.drawIndeterminateCircularIndicator(
    startAngle: Float,
    startAngleColorSecondary: Float,
    startAngleColorSparkle: Float,
    sweep: Float,
    strokeColor: JDSColor,
    stroke: Stroke,
    backgroundRingColor: JDSColor,
    strokeWidth: Dp?,
    animateFloat: Animatable<Float, AnimationVector1D>,
    colorPrimary: Color,
    colorSecondary: Color,
    colorSparkle: Color,
    appearance: SpinnerAppearance,
) {

    // The sweep is clamped to at least 0.1 degrees, so when the head and tail meet and the sweep
    // is 0, a tiny arc is still drawn.
    val animSweep = max(sweep, 0.1f)
    // Insetting by half the stroke keeps the whole stroke inside the canvas. For example, a 144 px
    // canvas with a 6 px stroke gives an offset of 3 and an arc box of 138.
    val offset = stroke.width / 2 // Offset by half the stroke width
    val arcDimen = size.width - 2 * offset

    // The ring is drawn first so the arcs paint over it. Its radius matches the arc's path, and
    // its width comes from the dp border size, which must not be null.
    drawCircle(
        color = backgroundRingColor.color,
        radius = arcDimen / 2,
        style = Stroke(width = strokeWidth!!.toPx()),
    )

    // Later draws paint on top, so the primary arc covers secondary, which covers sparkle where
    // they overlap. All three share one sweep but start at different angles.
    if (appearance == SpinnerAppearance.VIBRANT){
        drawArc(
            color = colorSparkle,
            startAngle = startAngleColorSparkle,
            sweepAngle = animSweep,
            useCenter = false,
            topLeft = Offset(offset, offset),
            size = Size(arcDimen, arcDimen),
            style = stroke
        )
        drawArc(
            color = colorSecondary,
            startAngle = startAngleColorSecondary,
            sweepAngle = animSweep,
            useCenter = false,
            topLeft = Offset(offset, offset),
            size = Size(arcDimen, arcDimen),
            style = stroke
        )
        drawArc(
            color = colorPrimary,
            startAngle = startAngle,
            sweepAngle = animSweep,
            useCenter = false,
            topLeft = Offset(offset, offset),
            size = Size(arcDimen, arcDimen),
            style = stroke
        )
    } else {
        // Every appearance other than VIBRANT draws a single arc in strokeColor.
        drawArc(
            color = strokeColor.color,
            startAngle = startAngle,
            sweepAngle = animSweep,
            useCenter = false,
            topLeft = Offset(offset, offset),
            size = Size(arcDimen, arcDimen),
            style = stroke
        )
    }

}
