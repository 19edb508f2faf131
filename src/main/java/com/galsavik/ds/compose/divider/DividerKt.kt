/*
 * Draws a 1dp gray separator line that spans either the full width or the full height of its
 * parent. JDSDivider first turns a DividerPadding size and a PaddingPosition side into padding on
 * the caller's modifier, then wraps a Material Divider in a Box one line thick. The color is read
 * from JdsTheme.colors, and the Demo preview composes the divider inside a JdsTheme.
 */
package com.galsavik.ds.compose.divider

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.themes.ThemeManager

/**
 * JDSDivider: Renders a horizontal or vertical divider line.
 * Handles optional padding and theme-aware color.
 *
 * @param modifier Modifier to apply to the divider container
 * @param appearance DividerAppearance to determine orientation
 * @param padding DividerPadding for spacing
 * @param paddingPosition PaddingPosition for padding direction
 */
@Composable
fun JDSDivider(
    modifier: Modifier = Modifier,
    appearance: DividerAppearance = DividerAppearance.HORIZONTAL,
    padding: DividerPadding = DividerPadding.S,
    paddingPosition: PaddingPosition = PaddingPosition.All,
) {
    // Determine the modifier with padding applied based on PaddingPosition
    val paddedModifier = when (paddingPosition) {
        // The spacing is read from the dimension resource behind padding.value. Because the
        // padding comes before the size modifiers, it sits outside the line: with All, a
        // horizontal divider takes 1dp plus twice that spacing in height.
        PaddingPosition.All -> modifier.padding(dimensionResource(id = padding.value))
        PaddingPosition.VERTICAL -> modifier.padding(vertical = dimensionResource(id = padding.value))
        PaddingPosition.HORIZONTAL -> modifier.padding(horizontal = dimensionResource(id = padding.value))
        // Start and end follow layout direction, so LEFT and RIGHT swap sides in right-to-left
        // layouts.
        PaddingPosition.LEFT -> modifier.padding(start = dimensionResource(id = padding.value))
        PaddingPosition.RIGHT -> modifier.padding(end = dimensionResource(id = padding.value))
        PaddingPosition.TOP -> modifier.padding(top = dimensionResource(id = padding.value))
        PaddingPosition.BOTTOM -> modifier.padding(bottom = dimensionResource(id = padding.value))
        PaddingPosition.NONE -> modifier
    }
    // Every appearance other than HORIZONTAL takes the vertical branch.
    if (appearance == DividerAppearance.HORIZONTAL) {
        Box(
            modifier = paddedModifier
                .testTag("JDSDivider")
                .fillMaxWidth()
                .height(1.dp)
        ) {
            // Centered in a 1dp-tall box, the 1dp line fills it exactly, and startIndent 0 keeps
            // it flush with the padded start.
            Divider(
                color = JdsTheme.colors.colorPrimaryGray40.color,
                thickness = 1.dp,
                startIndent = 0.dp,
                modifier = Modifier.align(Alignment.Center)
            )
        }
    } else {
        Box(
            modifier = paddedModifier
                .fillMaxHeight()
                .width(1.dp)
        ) {
            // The Divider carries the box's full-height, 1dp-wide sizing itself, so the line runs
            // down the box instead of across it.
            Divider(
                color = JdsTheme.colors.colorPrimaryGray40.color,
                thickness = 1.dp,
                startIndent = 0.dp,
                modifier = Modifier
                    .fillMaxHeight()
                    .width(1.dp)
            )
        }
    }
}

/**
 * Preview of the divider in the current theme.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
fun Demo() {
    val context = LocalContext.current
    // Gets the current theme from ThemeManager for the preview's context and shows an all-defaults
    // divider: horizontal, with S padding on every side.
    JdsTheme(ThemeManager.getInstance(context).current) {
        JDSDivider()
    }
}
