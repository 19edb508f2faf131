/*
 * Draws a progress bar with an optional row of label and value text above a thin round-capped bar
 * whose colour follows a ComponentState. JDSProgressBar lays out the text. It then passes either a
 * fixed fraction to LinearRoundedProgressIndicator or nothing to CustomLinearProgressIndicator,
 * which animates two moving segments from one infinite transition. Both indicators draw on a
 * Canvas through DrawScope helpers. These helpers turn width fractions into a horizontally centred
 * line, mirrored for right-to-left layouts.
 */
package com.galsavik.ds.compose.loader.progressBar

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.focusable
import androidx.compose.foundation.progressSemantics
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.inputField.ComponentState
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.themes.ThemeManager
import com.galsavik.ds.compose.typography.TypographyManager

/**
 * Shows the label row only when label or valueLabel has text. value is read only in the
 * determinate branch, so it has no effect while isIndeterminate is true. STRETCH pushes the label
 * and value to opposite edges; any other labelPosition centres both.
 */
@Composable
fun JDSProgressBar(
    modifier: Modifier = Modifier,
    value: Float = 0f,
    label: String = "",
    isIndeterminate: Boolean = false,
    labelPosition: LabelPosition = LabelPosition.STRETCH,
    valueLabel: String = "",
    state: ComponentState = ComponentState.Clear,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if ((label.isNotEmpty()) or (valueLabel.isNotEmpty())) {
            // BoxWithConstraints supplies maxWidth, the width offered to this row. screenWidth
            // below is 70% of it in whole pixels. For example, 300dp at density 2 gives 600 px
            // times 0.7, which is 420 px, or a 210dp cap.
            BoxWithConstraints(
                content = {
                    val screenWidth = with(LocalDensity.current) { maxWidth.toPx() * 0.7 }.toInt()
                    var labelTextModifier = Modifier.padding(end = dimensionResource(id = R.dimen.size_spacing_m))

                    if (valueLabel.isNotEmpty()) {
                        // The cap applies only when a value label shares the row, so the label
                        // plus its end padding never takes more than 70% and the value keeps the
                        // rest. With no value label, the label may use the full width.
                        labelTextModifier =
                            labelTextModifier.widthIn(max = with(LocalDensity.current) { screenWidth.toDp() })
                    }

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = if (labelPosition == LabelPosition.STRETCH) Arrangement.SpaceBetween else Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The label is composed even when empty, so with only a value label
                        // STRETCH still places the value at the end edge.
                        JDSText(
                            modifier = labelTextModifier,
                            text = label,
                            style = TypographyManager.get().textBodyS(),
                            color = JdsTheme.colors.colorPrimaryGray100
                        )
                        JDSText(
                            text = valueLabel,
                            style = TypographyManager.get().textBodySBold(),
                            color = JdsTheme.colors.colorPrimary60,
                        )
                    }
                },
            )
        }
        // Same condition as the label row, so the xs gap appears only under a visible row.
        if ((label.isNotEmpty()) or (valueLabel.isNotEmpty())) {
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.size_spacing_xs)))
        }
        // Both indicators get fillMaxWidth and a 4dp side inset before their own fixed size. When
        // the parent width is bounded, fillMaxWidth fixes the incoming width, which overrides the
        // inner size width, so the bar spans the column less 8dp.
        if (isIndeterminate) {
            CustomLinearProgressIndicator(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 4.dp),
                color = getLabelColorFromThemes(state)
            )
        } else {
            LinearRoundedProgressIndicator(
                progress = value,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 4.dp),
                color = getLabelColorFromThemes(state),
            )
        }
    }
}

/**
 * Having no else branch, this when compiles only if its cases cover every ComponentState, so a new
 * state needs a colour here. The result is used only as the bar colour.
 */
@Composable
private fun getLabelColorFromThemes(state: ComponentState): Color = when (state) {
    ComponentState.Clear -> JdsTheme.colors.colorPrimary50.color
    ComponentState.Warning -> JdsTheme.colors.colorFeedbackWarning50.color
    ComponentState.Error -> JdsTheme.colors.colorFeedbackError50.color
    ComponentState.Success -> JdsTheme.colors.colorFeedbackSuccess50.color
}

@Composable
private fun CustomLinearProgressIndicator(
    modifier: Modifier = Modifier,
    color: Color = JdsTheme.colors.colorPrimary50.color,
    backgroundColor: Color = JdsTheme.colors.colorPrimaryGray40.color
) {
    // The bar thickness comes from the xs spacing dimension; the Canvas then uses its pixel height
    // as the stroke width.
    val stokeHeight = dimensionResource(id = R.dimen.size_spacing_xs)
    // This width applies only when the incoming constraints leave the width free.
    val indicatorWidth = 240.dp

    // Timings (ms) of the two moving line segments within one animation cycle
    val linearAnimationDuration = 1800
    // With these values, the first head runs 0 to 750 ms and its tail 333 to 1183 ms. The second
    // head runs 1000 to 1567 ms and its tail 1267 to 1800 ms, so the last tail lands exactly at
    // the cycle end.
    val firstLineHeadDuration = 750
    val firstLineTailDuration = 850
    val secondLineHeadDuration = 567
    val secondLineTailDuration = 533
    val firstLineHeadDelay = 0
    val firstLineTailDelay = 333
    val secondLineHeadDelay = 1000
    val secondLineTailDelay = 1267

    // Each easing shapes only the interval that starts at the keyframe it is attached to, that is,
    // the move from 0 to 1.
    val firstLineHeadEasing = CubicBezierEasing(0.2f, 0f, 0.8f, 1f)
    val firstLineTailEasing = CubicBezierEasing(0.4f, 0f, 1f, 1f)
    val secondLineHeadEasing = CubicBezierEasing(0.0f, 0f, 0.65f, 1f)
    val secondLineTailEasing = CubicBezierEasing(0.1f, 0f, 0.45f, 1f)

    // One transition drives all four values, so they share the same 1800 ms clock and restart
    // together each cycle.
    val infiniteTransition = rememberInfiniteTransition()
    val firstLineHead by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = keyframes {
                // Keyframes hold 0 until the delay, ease to 1 by delay plus duration, then hold 1
                // until durationMillis. For example, firstLineTail is 0 until 333 ms and stays 1
                // from 1183 to 1800 ms.
                durationMillis = linearAnimationDuration
                0f at firstLineHeadDelay with firstLineHeadEasing
                1f at firstLineHeadDelay + firstLineHeadDuration
            }
        )
    )
    val firstLineTail by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = keyframes {
                durationMillis = linearAnimationDuration
                0f at firstLineTailDelay with firstLineTailEasing
                1f at firstLineTailDelay + firstLineTailDuration
            }
        )
    )
    val secondLineHead by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = keyframes {
                durationMillis = linearAnimationDuration
                0f at secondLineHeadDelay with secondLineHeadEasing
                1f at secondLineHeadDelay + secondLineHeadDuration
            }
        )
    )
    val secondLineTail by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = keyframes {
                durationMillis = linearAnimationDuration
                0f at secondLineTailDelay with secondLineTailEasing
                1f at secondLineTailDelay + secondLineTailDuration
            }
        )
    )

    // progressSemantics without a value marks the node as indeterminate progress for
    // accessibility, and focusable lets it take focus.
    val progressModifier = modifier
        .progressSemantics()
        .size(width = indicatorWidth, height = stokeHeight)
        .focusable()

    Canvas(modifier = progressModifier) {
        val strokeWidth = size.height
        drawLinearIndicatorBackground(backgroundColor, strokeWidth)
        // A segment is drawn only while its head is ahead of its tail. When both sit at 0 or both
        // at 1 nothing is painted, since a zero-length round-capped line would still leave a dot.
        if (firstLineHead - firstLineTail > 0) {
            drawLinearIndicator(firstLineHead, firstLineTail, color, strokeWidth)
        }
        if (secondLineHead - secondLineTail > 0) {
            drawLinearIndicator(secondLineHead, secondLineTail, color, strokeWidth)
        }
    }
}

/**
 * Preview showing six bars that cover every ComponentState colour, both label positions, empty
 * value labels and indeterminate mode, where the value arguments have no effect.
 */
@Suppress("FunctionName")
@Composable
@Preview(showBackground = true, showSystemUi = true)
private fun DemoJDSProgressBar() {
    JdsTheme(theme = ThemeManager.getInstance(LocalContext.current).current) {
        Column(
            modifier = Modifier.wrapContentSize(),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            JDSProgressBar(
                modifier = Modifier.wrapContentSize(),
                value = 0.0f,
                label = "File Upload",
                isIndeterminate = false,
                labelPosition = LabelPosition.CENTER,
                valueLabel = "0%",
                state = ComponentState.Clear
            )
            JDSProgressBar(
                label = "File Upload",
                isIndeterminate = true,
                valueLabel = "Processing",
                state = ComponentState.Warning,
                value = 0.3f
            )
            JDSProgressBar(
                modifier = Modifier.wrapContentSize(),
                value = 0.6f,
                label = "Downloading File",
                isIndeterminate = false,
                labelPosition = LabelPosition.STRETCH,
                valueLabel = "",
                state = ComponentState.Success
            )
            JDSProgressBar(
                modifier = Modifier.wrapContentSize(),
                value = 0.80f,
                label = "Label",
                isIndeterminate = false,
                labelPosition = LabelPosition.STRETCH,
                valueLabel = "",
                state = ComponentState.Error
            )
            JDSProgressBar(
                value = 0.3f,
                label = "File Upload",
                isIndeterminate = false,
                valueLabel = "Processing",
                state = ComponentState.Clear
            )
            JDSProgressBar(
                label = "File Upload",
                isIndeterminate = true,
                labelPosition = LabelPosition.STRETCH,
                valueLabel = "Processing",
                state = ComponentState.Warning,
                value = 0.8f
            )
        }
    }
}

@Composable
private fun LinearRoundedProgressIndicator(
    progress: Float,
    modifier: Modifier = Modifier,
    color: Color = JdsTheme.colors.colorPrimary50.color,
    backgroundColor: Color = JdsTheme.colors.colorPrimaryGray40.color
) {
    val heightDp = dimensionResource(id = R.dimen.size_spacing_xs)
    val widthDp = dimensionResource(id = R.dimen.size_spacing_m)
    // Clamps progress into 0..1: 1.4 becomes 1, 0.6 stays, and -0.2 becomes 0. NaN fails both
    // tests and also becomes 0.
    val coercedProgress = if (progress > 1.0f) 1.0f else if (isInRange(0f, 1f, progress)) progress else 0f
    // The clamped value is reported through progressSemantics, so accessibility sees the same
    // fraction that is drawn.
    val progressModifier = modifier
        .progressSemantics(coercedProgress)
        .size(width = widthDp, height = heightDp)
        .focusable()

    Canvas(modifier = progressModifier) {
        val strokeWidth = size.height
        drawRoundedLinearIndicatorBackground(backgroundColor, strokeWidth)
        // At zero the foreground is skipped, since a zero-length round-capped line would still
        // paint a dot at the start edge.
        if (coercedProgress != 0f) {
            drawRoundedLinearIndicator(0f, coercedProgress, color, strokeWidth)
        }
    }
}

/**
 * Maps width fractions to x positions on the vertical centre line. In RTL both ends mirror: 0.2 to
 * 0.5 on a 100 px canvas covers 20 to 50 px in LTR and 50 to 80 px in RTL. Swapping the fractions
 * gives the same segment, so the indeterminate caller passing head first still draws the
 * head-to-tail span. Round caps reach half the stroke width past each end.
 */
private fun DrawScope.drawLinearIndicator(
    startFraction: Float,
    endFraction: Float,
    color: Color,
    strokeWidth: Float
) = drawLine(
    color,
    start = Offset(
        if (layoutDirection == LayoutDirection.Ltr) startFraction * size.width
        else (1 - endFraction) * size.width, size.height / 2
    ),
    end = Offset(
        if (layoutDirection == LayoutDirection.Ltr) endFraction * size.width
        else (1 - startFraction) * size.width, size.height / 2
    ),
    strokeWidth,
    cap = StrokeCap.Round // Makes it rounded
)

/**
 * The full 0 to 1 track is drawn before the moving segments, so they paint over it.
 */
private fun DrawScope.drawLinearIndicatorBackground(
    color: Color,
    strokeWidth: Float
) = drawLinearIndicator(0f, 1f, color, strokeWidth)

/**
 * Same geometry as drawLinearIndicator; the determinate bar always calls it from 0 to the clamped
 * progress.
 */
private fun DrawScope.drawRoundedLinearIndicator(
    startFraction: Float,
    endFraction: Float,
    color: Color,
    strokeWidth: Float
) = drawLine(
    color,
    start = Offset(
        if (layoutDirection == LayoutDirection.Ltr) startFraction * size.width
        else (1 - endFraction) * size.width, size.height / 2
    ),
    end = Offset(
        if (layoutDirection == LayoutDirection.Ltr) endFraction * size.width
        else (1 - startFraction) * size.width, size.height / 2
    ),
    strokeWidth,
    cap = StrokeCap.Round // Makes it rounded
)

/**
 * The full-width track for the determinate bar, drawn before the progress segment.
 */
private fun DrawScope.drawRoundedLinearIndicatorBackground(
    color: Color,
    strokeWidth: Float
) = drawRoundedLinearIndicator(0f, 1f, color, strokeWidth)

/**
 * Inclusive range test that accepts its bounds in either order. min takes the smaller bound, and
 * since min >= start holds only when min equals start, max takes the other bound. For example, (1,
 * 0, 0.5) gives min 0 and max 1, so it returns true.
 */
private fun isInRange(start: Float, end: Float, value: Float): Boolean {
    val min = if (end >= start) start else end
    val max = if (min >= start) end else start
    return value in min..max
}
