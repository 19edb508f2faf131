/*
 * Supplies two button helpers: one draws an animated loading spinner, the other picks button
 * colors from type, state and press. AddLoadingBar builds a single infinite transition, derives a
 * full-turn rotation and several keyframed start and end angles from a 1400 ms cycle, and hands
 * them to drawSpinner with theme colors and a round stroke. JioButtonColors watches whether the
 * given interaction source is pressed and returns a JioDefaultButtonColors whose container,
 * content and border colors switch with that flag. For the colors to follow presses, the caller
 * must give the clickable button the same interaction source.
 */
package com.galsavik.ds.compose.button

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.colors.mapToJdsColor
import com.galsavik.ds.compose.loader.spinner.SpinnerAppearance
import com.galsavik.ds.compose.loader.spinner.SpinnerLabelPosition
import com.galsavik.ds.compose.loader.spinner.SpinnerSize
import com.galsavik.ds.compose.loader.spinner.drawSpinner
import com.galsavik.ds.compose.themes.JdsTheme

/**
 * Draws a small spinner with no label, tinted with the button's content color over a
 * half-transparent gray ring. Every animated value is read during composition, so this composable
 * recomposes on each frame while it is shown.
 */
@Composable
fun AddLoadingBar(
    modifier: Modifier,
    enabled: Boolean,
    jioButtonColors: JioDefaultButtonColors
) {
    // Shared by the start and end angle keyframes. It is also a remember key, so a different curve
    // rebuilds those specs.
    val easing = CubicBezierEasing(0.35f, 0f, 0.5f, 1f)
    val rotationDuration = 1400 // number in ms per rotation
    // Half a rotation: 1400 * 0.5 = 700 ms. This is the length of each head or tail sweep.
    val headAndTailAnimationDuration = (rotationDuration * 0.5).toInt() // number in ms
    val density = LocalDensity.current
    // Converts the small radius dimension to pixels with the current density, so the stroke keeps
    // the same physical width on any screen. Round caps give the arc soft ends.
    val stroke = with(density) {
        Stroke(
            width = dimensionResource(id = R.dimen.size_radius_small).toPx(),
            cap = StrokeCap.Round
        )
    }

    // The background ring is gray40 at alpha 0.5, mapped into the theme's color type that
    // drawSpinner takes as backgroundRingColor.
    val disabledColor =
        JdsTheme.colors.colorPrimaryGray40.color.copy(alpha = 0.5f).mapToJdsColor()
    // One transition drives all the animations below, so they run on one clock and stay in step.
    val infiniteTransition = rememberInfiniteTransition()
    // Whole-degree rotation from 0 to 360 over 1400 ms, with linear easing and a restart each
    // cycle. It is passed as currentRotation.
    val angleOffset by infiniteTransition.animateValue(
        initialValue = 0,
        targetValue = 360,
        Int.VectorConverter,
        infiniteRepeatable(
            tween(rotationDuration, easing = LinearEasing)
        )
    )
    // The same linear 1400 ms turn as a Float, passed as baseRotation. This gives a fractional
    // angle next to the integer one.
    val angleOffsetFast by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        infiniteRepeatable(
            tween(rotationDuration, easing = LinearEasing)
        )
    )
    // Remembered, so the keyframe spec is built once and only rebuilt when the duration or easing
    // changes.
    val animationEndAngleDelta = remember(
        headAndTailAnimationDuration,
        headAndTailAnimationDuration,
        easing
    ) {
        keyframes {
            // 700 + 700 = 1400 ms, which matches one rotation.
            durationMillis = headAndTailAnimationDuration + headAndTailAnimationDuration

            0f at 0 with easing
            // The end angle eases from 0 to 360 during the first 700 ms. From then until 1400 ms
            // it holds at the 360 target, then jumps back to 0 on repeat.
            360f at headAndTailAnimationDuration
        }
    }
    val endAngle = infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(animationEndAngleDelta)
    )
    val animationStartAngleDelta = remember(
        headAndTailAnimationDuration,
        headAndTailAnimationDuration,
        easing
    ) {
        keyframes {
            durationMillis = headAndTailAnimationDuration + headAndTailAnimationDuration

            // The start angle waits at 0 until 700 ms, then eases to 360 by 1400 ms. As a result
            // the end angle leads in the first half of the cycle and the start angle catches up in
            // the second.
            0f at headAndTailAnimationDuration with easing
            360f at durationMillis
        }
    }
    val startAngle = infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(animationStartAngleDelta)
    )
    val animationStartAngleDeltaSecondary = remember(
        headAndTailAnimationDuration,
        headAndTailAnimationDuration,
        easing
    ) {
        keyframes {
            // This cycle lasts only 700 ms, half as long as the primary start and end angles.
            durationMillis = headAndTailAnimationDuration

            0f at headAndTailAnimationDuration with easing
            360f at durationMillis
        }
    }
    val startAngleColorSecondary = infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(animationStartAngleDeltaSecondary)
    )
    val animationEndAngleDeltaSide = remember(
        rotationDuration,
        headAndTailAnimationDuration,
        easing
    ) {
        keyframes {
            // 1400 * 0.3 = 420 ms per cycle for the sparkle angle.
            durationMillis = (rotationDuration * 0.3).toInt()

            0f at headAndTailAnimationDuration with easing
            360f at durationMillis
        }
    }
    val startAngleColorSparkle = infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(animationEndAngleDeltaSide)
    )
    // The label is empty, so only the ring is drawn. The delegated values are passed directly, and
    // the State objects are unwrapped with .value.
    drawSpinner(
        modifier = modifier,
        label = "",
        labelPosition = SpinnerLabelPosition.RIGHT,
        appearance = SpinnerAppearance.NORMAL,
        size = SpinnerSize.SMALL,
        currentRotation = angleOffset,
        startAngleColorSparkle = startAngleColorSparkle.value,
        startAngleColorSecondary = startAngleColorSecondary.value,
        startAngle = startAngle.value,
        endAngle = endAngle.value,
        baseRotation = angleOffsetFast,
        strokeColor = jioButtonColors.contentColor,
        stroke = stroke,
        backgroundRingColor = disabledColor,
        colorPrimary = JdsTheme.colors.primary.color,
        colorSecondary = JdsTheme.colors.secondary,
        colorSparkle = JdsTheme.colors.colorSparkle20.color
    )
}

/**
 * Maps a button type and state to colors. Any combination that is not listed, including a null
 * type or null state, gives transparent container and content colors and no border.
 */
@Composable
fun JioButtonColors(
    interactionSource: MutableInteractionSource,
    type: ButtonType? = ButtonType.PRIMARY,
    state: ButtonState? = ButtonState.Normal
): JioDefaultButtonColors {
    // Collected as State, so pressing or releasing the button recomposes the caller and re-runs
    // this selection.
    val isPressed by interactionSource.collectIsPressedAsState()
    // The Triple is destructured in the order container, content, border. Each branch must keep
    // that order.
    val (containerColor, contentColor, borderColor) = when (type) {
        ButtonType.PRIMARY -> {
            when (state) {
                ButtonState.Normal -> {
                    // At rest the container is primary50 with inverse content. When pressed, the
                    // container turns primary60 and the content primary30.
                    Triple(
                        if (!isPressed) JdsTheme.colors.colorPrimary50 else JdsTheme.colors.getPrimary60Color(),
                        if (isPressed) JdsTheme.colors.colorPrimary30 else JdsTheme.colors.colorPrimaryInverse,
                        null
                    )
                }

                ButtonState.Destructive -> {
                    Triple(
                        if (!isPressed) JdsTheme.colors.colorFeedbackError20 else JdsTheme.colors.colorFeedbackError80,
                        if (isPressed) JdsTheme.colors.colorFeedbackError20 else JdsTheme.colors.colorFeedbackError80,
                        null
                    )
                }

                ButtonState.Positive -> {
                    Triple(
                        if (!isPressed) JdsTheme.colors.colorFeedbackSuccess20 else JdsTheme.colors.colorFeedbackSuccess80,
                        if (isPressed) JdsTheme.colors.colorFeedbackSuccess20 else JdsTheme.colors.colorFeedbackSuccess80,
                        null
                    )
                }

                else -> Triple(null, null, null)
            }
        }

        ButtonType.SECONDARY -> {
            when (state) {
                ButtonState.Normal -> {
                    // Secondary is the only type given a border: gray40 at rest, and the content
                    // color's family when pressed. The container is transparent at rest.
                    Triple(
                        if (isPressed) JdsTheme.colors.colorPrimary20 else JdsTheme.colors.colorTransparent,
                        JdsTheme.colors.getPrimary60Color(),
                        if (!isPressed) JdsTheme.colors.colorPrimaryGray40 else JdsTheme.colors.getPrimary60Color()
                    )
                }

                ButtonState.Destructive -> {
                    Triple(
                        if (isPressed) JdsTheme.colors.colorFeedbackError20 else JdsTheme.colors.colorTransparent,
                        JdsTheme.colors.colorFeedbackError80,
                        if (!isPressed) JdsTheme.colors.colorPrimaryGray40 else JdsTheme.colors.colorFeedbackError80
                    )
                }

                ButtonState.Positive -> {
                    Triple(
                        if (!isPressed) JdsTheme.colors.colorTransparent else JdsTheme.colors.colorFeedbackSuccess20,
                        JdsTheme.colors.colorFeedbackSuccess80,
                        if (!isPressed) JdsTheme.colors.colorPrimaryGray40 else JdsTheme.colors.colorFeedbackSuccess80
                    )
                }

                else -> Triple(null, null, null)
            }
        }

        ButtonType.TERTIARY -> {
            when (state) {
                ButtonState.Normal -> {
                    // Tertiary has no border and a transparent container at rest. Only a press
                    // fills the container.
                    Triple(
                        if (isPressed) JdsTheme.colors.colorPrimary30 else JdsTheme.colors.colorTransparent,
                        JdsTheme.colors.getPrimary60Color(),
                        null
                    )
                }

                ButtonState.Destructive -> {
                    Triple(
                        if (!isPressed) JdsTheme.colors.colorTransparent else JdsTheme.colors.colorFeedbackError80,
                        if (!isPressed) JdsTheme.colors.colorFeedbackError80 else JdsTheme.colors.colorFeedbackError20,
                        null
                    )
                }

                ButtonState.Positive -> {
                    Triple(
                        if (!isPressed) JdsTheme.colors.colorTransparent else JdsTheme.colors.colorFeedbackSuccess80,
                        if (!isPressed) JdsTheme.colors.colorFeedbackSuccess80 else JdsTheme.colors.colorFeedbackSuccess20,
                        null
                    )
                }

                else -> Triple(null, null, null)
            }
        }

        else -> Triple(null, null, null)
    }
    // The container and content fall back to transparent when the branch gave null. The border is
    // passed through unchanged, so it stays null for primary, tertiary and unlisted cases.
    return JioDefaultButtonColors(
        containerColor ?: JdsTheme.colors.colorTransparent,
        contentColor ?: JdsTheme.colors.colorTransparent,
        borderColor
    )
}
