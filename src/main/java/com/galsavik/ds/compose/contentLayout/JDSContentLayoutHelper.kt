/*
 * Derives the integer pixel width allowed for one content item from a container width, spacing and
 * margin given in Dp. The formula depends on the layout kind and on whether the device is a
 * tablet. The file also maps the alignment enums to Compose alignments.
 */
package com.galsavik.ds.compose.contentLayout

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import com.galsavik.ds.compose.breakpoints.Breakpoints
import com.galsavik.ds.compose.common.deviceType

@Composable
fun calculateAllowedMaxWidth(
    width: Dp,
    spacing: Dp,
    margin: Dp,
    layoutKind: JDSContentLayoutKind
): Int {
    // The density lookup needs composition. All arithmetic below is in pixels, and the returned
    // Int is pixels, not Dp.
    val context = LocalDensity.current
    var maxWidth = with(context) { width.toPx() }
    val spacingValue = with(context) { spacing.toPx() }
    val marginValue = with(context) { margin.toPx() }
    if (deviceType == Breakpoints.TABLET) {
        when (layoutKind) {
            JDSContentLayoutKind.FULL_WIDTH -> {
                return maxWidth.toInt()
            }

            // These kinds fall through to the default at the end.
            JDSContentLayoutKind.ONE_COL_EVEN,
            JDSContentLayoutKind.THREE_COL_FOCUS_CENTRE,
            JDSContentLayoutKind.TWO_COL_OFFSET_RIGHT,
            -> {
            }

            JDSContentLayoutKind.TWO_COL_EVEN,
            JDSContentLayoutKind.FOUR_COL_EVEN,
            JDSContentLayoutKind.TWO_COL_OFFSET_HEAVYLEFT,
            JDSContentLayoutKind.TWO_COL_OFFSET_HEAVYRIGHT,
            -> {
                // With width 1000px, spacing 16px and margin 24px: 1000 - 32 - 24 = 944, which is
                // truncated to Int and then halved to 472.
                return ((maxWidth - (2 * spacingValue) - marginValue).toInt()) / 2
            }

            JDSContentLayoutKind.THREE_COL_EVEN -> {
                // With the same numbers: 1000 - 32 - 48 = 920, and integer division by 3 gives
                // 306.
                return ((maxWidth - (spacingValue * 2) - (2 * marginValue)).toInt()) / 3
            }

            JDSContentLayoutKind.TWO_COL_OVERFLOW -> {
                // Spacing is counted twice here: 1000 - 16 - 24 - 16 = 944.
                return (maxWidth - spacingValue - marginValue - spacingValue).toInt()
            }

            JDSContentLayoutKind.THREE_COL_OVERFLOW,
            JDSContentLayoutKind.FOUR_COL_OVERFLOW,
            -> {
                // The halving happens in floating point, then one more spacing is taken off: 944 /
                // 2 - 16 = 456.
                return (((maxWidth - (2 * spacingValue) - marginValue) / 2) - spacingValue).toInt()
            }
        }
    } else {
        // Off tablet, only the overflow kinds and FULL_WIDTH get their own formula, and the rest
        // fall to the default.
        when (layoutKind) {
            JDSContentLayoutKind.TWO_COL_OVERFLOW,
            JDSContentLayoutKind.THREE_COL_OVERFLOW,
            JDSContentLayoutKind.FOUR_COL_OVERFLOW,
            -> {
                return (maxWidth - spacingValue - marginValue - spacingValue).toInt()
            }

            JDSContentLayoutKind.FULL_WIDTH -> {
                return maxWidth.toInt()
            }

            else -> {}
        }
    }

    // This is the default for any kind not returned above: 1000 - 32 = 968.
    return (maxWidth - (2 * spacingValue)).toInt()
}

@Composable
fun getHorizontalAlignment(horizontalAlignment: JDSContentLayoutHorizontalAlignment): Alignment {
    // Each option is also centred vertically.
    return when (horizontalAlignment) {
        JDSContentLayoutHorizontalAlignment.LEFT -> {
            Alignment.CenterStart
        }

        JDSContentLayoutHorizontalAlignment.CENTER -> {
            Alignment.Center
        }

        JDSContentLayoutHorizontalAlignment.RIGHT -> {
            Alignment.CenterEnd
        }
    }
}

@Composable
fun getVerticalAlignment(verticalAlignment: JDSContentLayoutVerticalAlignment): Alignment.Vertical {
    return when (verticalAlignment) {
        JDSContentLayoutVerticalAlignment.TOP -> {
            Alignment.Top
        }

        JDSContentLayoutVerticalAlignment.CENTER -> {
            Alignment.CenterVertically
        }

        JDSContentLayoutVerticalAlignment.BOTTOM -> {
            Alignment.Bottom
        }
    }
}
