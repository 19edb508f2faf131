package com.galsavik.ds.compose.tooltip

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.galsavik.ds.compose.R
import kotlinx.coroutines.delay
import kotlin.math.abs

private const val TooltipTimeout = 1500L

/**
 * JDSTooltip displays a tooltip with a message at the anchor position.
 * @param position the position of the tooltip (${link com.galsavik.ds.compose.tooltip.TooltipPositionEnum})
 * @param label text content of the tooltip
 * @param content The anchor on which the tooltip is displayed on. It is required that the [JDSTooltip] contains the anchor to do measurements.
 */
@Composable
fun JDSTooltip(
    position: TooltipPositionEnum = TooltipPositionEnum.Bottom,
    label: String,
    content: @Composable () -> Unit,
) {
    val toolTipMargin = with(LocalDensity.current) {
        20.dp.toPx()
    }.toInt()
    val screenMargin = with(LocalDensity.current) {
        8.dp.toPx()
    }.toInt()
    val spacingXL = with(LocalDensity.current) {
        dimensionResource(id = R.dimen.size_spacing_xl).toPx()
    }.toInt()
    val screenWidth = with(LocalDensity.current) {
        Dp(abs(LocalConfiguration.current.screenWidthDp.toFloat())).toPx()
    }.toInt()
    val deviceHeight = with(LocalDensity.current) {
        Dp(abs(LocalConfiguration.current.screenHeightDp.toFloat())).toPx()
    }.toInt()

    val xPositionOfAnchor: MutableState<Int> = remember {
        mutableStateOf(0)
    }
    val yPositionOfAnchor: MutableState<Int> = remember {
        mutableStateOf(0)
    }
    val widthOfAnchor: MutableState<Int> = remember {
        mutableStateOf(0)
    }
    val heightOfAnchor: MutableState<Int> = remember {
        mutableStateOf(0)
    }
    var newPosition = position
    // Flip to the opposite side when there is not enough space
    if (xPositionOfAnchor.value > 0 && yPositionOfAnchor.value > 0) {
        newPosition = when (position) {
            TooltipPositionEnum.RightStart ->
                if (screenWidth - xPositionOfAnchor.value - widthOfAnchor.value - toolTipMargin - screenMargin > spacingXL) {
                    position
                } else {
                    TooltipPositionEnum.LeftStart
                }

            TooltipPositionEnum.Right ->
                if (screenWidth - xPositionOfAnchor.value - widthOfAnchor.value - toolTipMargin - screenMargin > spacingXL) {
                    position
                } else {
                    TooltipPositionEnum.Left
                }

            TooltipPositionEnum.RightEnd ->
                if (screenWidth - xPositionOfAnchor.value - widthOfAnchor.value - toolTipMargin - screenMargin > spacingXL) {
                    position
                } else {
                    TooltipPositionEnum.LeftEnd
                }

            TooltipPositionEnum.LeftStart ->
                if (xPositionOfAnchor.value - toolTipMargin - screenMargin > spacingXL) {
                    position
                } else {
                    TooltipPositionEnum.RightStart
                }

            TooltipPositionEnum.Left ->
                if (xPositionOfAnchor.value - toolTipMargin - screenMargin > spacingXL) {
                    position
                } else {
                    TooltipPositionEnum.Right
                }

            TooltipPositionEnum.LeftEnd ->
                if (xPositionOfAnchor.value - toolTipMargin - screenMargin > spacingXL) {
                    position
                } else {
                    TooltipPositionEnum.RightEnd
                }

            TooltipPositionEnum.TopStart ->
                if (yPositionOfAnchor.value - toolTipMargin - screenMargin > spacingXL) {
                    position
                } else {
                    TooltipPositionEnum.BottomStart
                }

            TooltipPositionEnum.Top ->
                if (yPositionOfAnchor.value - toolTipMargin - screenMargin > spacingXL) {
                    position
                } else {
                    TooltipPositionEnum.Bottom
                }

            TooltipPositionEnum.TopEnd ->
                if (yPositionOfAnchor.value - toolTipMargin - screenMargin > spacingXL) {
                    position
                } else {
                    TooltipPositionEnum.BottomEnd
                }

            TooltipPositionEnum.BottomStart ->
                if (deviceHeight - yPositionOfAnchor.value - heightOfAnchor.value - toolTipMargin - screenMargin > spacingXL) {
                    position
                } else {
                    TooltipPositionEnum.TopStart
                }

            TooltipPositionEnum.Bottom ->
                if (deviceHeight - yPositionOfAnchor.value - heightOfAnchor.value - toolTipMargin - screenMargin > spacingXL) {
                    position
                } else {
                    TooltipPositionEnum.Top
                }

            TooltipPositionEnum.BottomEnd ->
                if (deviceHeight - yPositionOfAnchor.value - heightOfAnchor.value - toolTipMargin - screenMargin > spacingXL) {
                    position
                } else {
                    TooltipPositionEnum.TopEnd
                }
        }
    }

    val tipHeight = with(LocalDensity.current) {
        getTipHeight(newPosition).toPx()
    }.toInt()
    val tipWidth = with(LocalDensity.current) {
        getTipWidth(newPosition).toPx()
    }.toInt()

    val spacingXS = with(LocalDensity.current) {
        dimensionResource(id = R.dimen.size_spacing_xs).toPx()
    }.toInt()

    // State management
    val isTooltipVisible = remember {
        mutableStateOf(false)
    }
    val isPressedAndReleased = remember {
        mutableStateOf(false)
    }
    val isLongPressed = remember {
        mutableStateOf(false)
    }
    val isTextSingleLine = remember {
        mutableStateOf(false)
    }

    // Position tracking for tooltip placement
    val xPositionOfTooltip = remember {
        mutableStateOf(0)
    }
    val yPositionOfTooltip = remember {
        mutableStateOf(0)
    }
    val widthOfTooltip = remember {
        mutableStateOf(0)
    }
    val heightOfTooltip = remember {
        mutableStateOf(0)
    }

    val tooltipX: Int

    val tooltipY: Int

    // Calculate tooltip X position based on position preference
    when (newPosition) {
        // Right-side positions: tooltip to the right of anchor
        TooltipPositionEnum.RightStart,
        TooltipPositionEnum.Right,
        TooltipPositionEnum.RightEnd,
        -> {
            tooltipX = widthOfAnchor.value + toolTipMargin
        }

        // Left-side positions: tooltip to the left of anchor
        TooltipPositionEnum.LeftStart,
        TooltipPositionEnum.Left,
        TooltipPositionEnum.LeftEnd,
        -> {
            // Depends on the measured tooltip width, which is 0 on the first frame the popup
            // shows. The offset becomes right once CustomTooltipBox reports its size and the
            // composable recomposes.
            tooltipX = -(widthOfTooltip.value + toolTipMargin)
        }
        // Top-start/bottom-start positions: align to start with tip offset
        TooltipPositionEnum.TopStart,
        TooltipPositionEnum.BottomStart,
        -> {
            // Places the arrow near the anchor's centre, inset by spacingXS and half the arrow
            // width. getFinalXPos then clamps the result so the tooltip stays inside the screen
            // edges.
            tooltipX = getFinalXPos(
                widthOfAnchor.value / 2 - spacingXS - tipWidth / 2,
                xPositionOfAnchor.value,
                screenMargin,
                widthOfTooltip.value,
                screenWidth,
            )
        }

        // Top-end/bottom-end positions: align to end with tip offset
        TooltipPositionEnum.TopEnd,
        TooltipPositionEnum.BottomEnd,
        -> {
            tooltipX = getFinalXPos(
                widthOfAnchor.value / 2 - widthOfTooltip.value + spacingXS + tipWidth / 2,
                xPositionOfAnchor.value,
                screenMargin,
                widthOfTooltip.value,
                screenWidth,
            )
        }

        // Top/Bottom: centered horizontally
        TooltipPositionEnum.Top,
        TooltipPositionEnum.Bottom,
        -> {
            tooltipX = getFinalXPos(
                widthOfAnchor.value / 2 - widthOfTooltip.value / 2,
                xPositionOfAnchor.value,
                screenMargin,
                widthOfTooltip.value,
                screenWidth,
            )
        }
    }

    // Calculate tooltip Y position based on position preference
    when (newPosition) {
        // Right/Left start positions: aligned to the top with tip offset
        TooltipPositionEnum.RightStart,
        TooltipPositionEnum.LeftStart,
        -> {
            // The arrow's centre is put spacingXS plus half its height below the anchor's vertical
            // centre, relative to the tooltip's top.
            tooltipY = heightOfAnchor.value / 2 - spacingXS - tipHeight / 2
        }

        // Right/Left positions: vertically centered
        TooltipPositionEnum.Right,
        TooltipPositionEnum.Left,
        -> {
            tooltipY = heightOfAnchor.value / 2 - heightOfTooltip.value / 2
        }

        // Right/Left end positions: aligned to the bottom with tip offset
        TooltipPositionEnum.RightEnd,
        TooltipPositionEnum.LeftEnd,
        -> {
            tooltipY = heightOfAnchor.value / 2 - heightOfTooltip.value + spacingXS + tipHeight / 2
        }
        // Top positions: above anchor
        TooltipPositionEnum.TopStart,
        TooltipPositionEnum.Top,
        TooltipPositionEnum.TopEnd,
        -> {
            tooltipY = -(
                heightOfTooltip.value + toolTipMargin
                )
        }

        // Bottom positions: below anchor
        TooltipPositionEnum.BottomStart,
        TooltipPositionEnum.Bottom,
        TooltipPositionEnum.BottomEnd,
        -> {
            tooltipY = heightOfAnchor.value + toolTipMargin
        }
    }

    // Both offsets are written to state on every composition, relative to the anchor box, because
    // Popup places itself against its parent.
    yPositionOfTooltip.value = tooltipY

    xPositionOfTooltip.value = tooltipX

    // Single-line text beside the anchor is centered vertically and uses the centered side position
    if (isTextSingleLine.value) {
        // The single-line flag comes from the last text layout, so one frame may use the earlier
        // layout before this centering takes effect.
        yPositionOfTooltip.value = when (newPosition) {
            TooltipPositionEnum.RightStart,
            TooltipPositionEnum.Right,
            TooltipPositionEnum.RightEnd,
            TooltipPositionEnum.LeftStart,
            TooltipPositionEnum.Left,
            TooltipPositionEnum.LeftEnd,
            -> heightOfAnchor.value / 2 - heightOfTooltip.value / 2

            else -> yPositionOfTooltip.value
        }
        // A single line of text has no room for start or end arrow alignment, so side positions
        // fall back to the centred Right or Left. This change is applied after the offsets have
        // been computed.
        newPosition = when (newPosition) {
            TooltipPositionEnum.RightStart,
            TooltipPositionEnum.Right,
            TooltipPositionEnum.RightEnd,
            -> TooltipPositionEnum.Right

            TooltipPositionEnum.LeftStart,
            TooltipPositionEnum.Left,
            TooltipPositionEnum.LeftEnd,
            -> TooltipPositionEnum.Left

            else -> newPosition
        }
    }

    // Show the tooltip on long press and hide it after a timeout once released
    LaunchedEffect(isPressedAndReleased.value, isLongPressed.value, isTooltipVisible.value) {
        // Runs only after a long press followed by a release, so the tooltip stays up for the full
        // TooltipTimeout after the finger lifts. Clearing both flags and the visibility together
        // brings the effect back to its idle state for the next long press.
        if (isPressedAndReleased.value && isLongPressed.value) {
            delay(TooltipTimeout)
            isPressedAndReleased.value = false
            isLongPressed.value = false
            isTooltipVisible.value = false
        } else {
            // A long press that is still held reaches this branch, because tryAwaitRelease has not
            // returned yet, so the tooltip shows at once and stays up while the finger is down.
            if (isLongPressed.value) {
                isTooltipVisible.value = true
            }
        }
    }

    Box {
        // Anchor container
        Box(
            modifier = Modifier.onGloballyPositioned {
                widthOfAnchor.value = it.size.width
                heightOfAnchor.value = it.size.height
                xPositionOfAnchor.value = it.positionInRoot().x.toInt()
                yPositionOfAnchor.value = it.positionInRoot().y.toInt()
            }.pointerInput(Unit) {
                // The empty onTap and onDoubleTap handlers are still passed, so those gestures are
                // consumed by this detector.
                detectTapGestures(
                    onPress = {
                        isPressedAndReleased.value = false
                        isPressedAndReleased.value = tryAwaitRelease()
                    },
                    onTap = {},
                    onDoubleTap = {},
                    onLongPress = {
                        isLongPressed.value = true
                    },
                )
            },
            contentAlignment = Alignment.TopStart,
        ) {
            // The actual element whose tooltip to show
            content()
        }
        // A label of only whitespace never opens a popup, even after a long press.
        if (isTooltipVisible.value && label.trim().isNotEmpty()) {
            Popup(
                offset = IntOffset(xPositionOfTooltip.value, yPositionOfTooltip.value),
                onDismissRequest = { isTooltipVisible.value = false },
                properties = PopupProperties(focusable = true),
            ) {
                CustomTooltipBox(
                    newPosition,
                    label,
                    { width, height ->
                        // Update tooltip size for position calculations
                        widthOfTooltip.value = width
                        heightOfTooltip.value = height
                    },
                    getMaxAllowedWidth(
                        newPosition,
                        screenWidth,
                        xPositionOfAnchor.value,
                        widthOfAnchor.value,
                        tipWidth,
                        toolTipMargin,
                        screenMargin,
                    ),
                    {
                        // This result feeds back into the position on the next composition.
                        isTextSingleLine.value = (it.lineCount == 1)
                    },
                )
            }
        }
    }
}

/**
 * Adjusts X position to prevent tooltip from going off screen
 * @param pos - Current X position
 * @param anchorPosition - Anchor X position
 * @param screenMargin - Minimum margin from screen edges
 * @param tooltipWidth - Width of tooltip
 * @param screenWidth - Device screen width
 * @return Final X position ensuring tooltip stays on screen
 */
private fun getFinalXPos(
    pos: Int,
    anchorPosition: Int,
    screenMargin: Int,
    tooltipWidth: Int,
    screenWidth: Int,
): Int {
    // Measures how much room is left to the right of the tooltip, starting from the anchor's left
    // edge. It ignores pos, so it is negative when the anchor x plus the tooltip width plus the
    // margin overruns the screen.
    val rightSpace: Int = screenWidth - (anchorPosition + screenMargin + tooltipWidth)
    var finalXPos: Int = pos

    // If tooltip goes off right edge
    if (rightSpace < 0) {
        // Makes the offset the overrun minus another margin, which shifts the tooltip left past
        // the anchor's start. For example, with screenWidth 1080, anchor 900, width 300 and margin
        // 8, rightSpace is -128 and the result is -136.
        finalXPos = rightSpace.minus(screenMargin)
    } else if (pos < 0) {
        // If tooltip goes off left edge
        if ((pos + anchorPosition) < 0) {
            // Pins the tooltip's left edge at screenMargin in root coordinates.
            finalXPos = (screenMargin - anchorPosition)
        }
    }
    return finalXPos
}

/**
 * Calculates maximum allowed width for tooltip based on position
 * Prevents tooltips from being too wide and overlapping screen edges
 * @param position - Tooltip position enum
 * @param screenWidth - Screen width in pixels
 * @param xPositionOfAnchor - Anchor X position
 * @param widthOfAnchor - Anchor width
 * @param tipWidth - Width of tooltip arrow
 * @param toolTipMargin - Margin between anchor and tooltip
 * @param screenMargin - Margin from screen edges
 * @return Maximum width for tooltip text area
 */
private fun getMaxAllowedWidth(
    position: TooltipPositionEnum,
    screenWidth: Int,
    xPositionOfAnchor: Int,
    widthOfAnchor: Int,
    tipWidth: Int,
    toolTipMargin: Int,
    screenMargin: Int,
): Int {
    val maxAllowedWidth: Int = when (position) {
        TooltipPositionEnum.RightStart, TooltipPositionEnum.Right, TooltipPositionEnum.RightEnd, -> {
            (screenWidth - xPositionOfAnchor - widthOfAnchor - toolTipMargin - screenMargin)
        }

        TooltipPositionEnum.LeftStart, TooltipPositionEnum.Left, TooltipPositionEnum.LeftEnd, -> {
            (xPositionOfAnchor - toolTipMargin - screenMargin)
        }

        else -> {
            // For top and bottom positions the arrow width is subtracted twice, once here and once
            // by the minus below. Side positions lose it once.
            screenWidth - tipWidth
        }
    }.minus(tipWidth)
    return maxAllowedWidth
}
