/*
 * Draws a row of carousel position indicators, one per item, and highlights the one at activeIndex
 * wrapped by totalCount. CarouselIndicator builds the row and reports each tap with that
 * indicator's index. Indicator sets one dot's size, shape, alpha and colour from its selected and
 * pressed flags, and gets the colour from getIndicatorColor. Sizes come from dimension resources
 * and colours from JdsTheme.colors.
 */
package com.galsavik.ds.compose.carousel

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview

import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.colors.JDSColor
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.themes.ThemeManager

@Composable
fun CarouselIndicator(
    modifier: Modifier = Modifier,
    activeIndex: Int,
    totalCount: Int,
    onClick: (position: Int) -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The selected dot is activeIndex modulo totalCount, so activeIndex 5 with totalCount 3
        // selects index 2. A negative activeIndex gives a negative remainder, so no dot is
        // selected. With totalCount 0 the loop body never runs.
        repeat(totalCount) { index ->
            val isSelected = index == (activeIndex.rem(totalCount))
            // Every indicator passes its own index to onClick, so the caller
            // receives the position of the dot that is tapped.
            Indicator(isSelected) { onClick(index) }
            // A spacer follows every indicator, including the last, so the row ends with trailing
            // space.
            Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.size_spacing_xs)))
        }
    }
}


@Composable
fun Indicator(
    isSelected: Boolean,
    onClick: () -> Unit
) {
    val pressInteractionSource = remember { MutableInteractionSource() }
    val isPressed by pressInteractionSource.collectIsPressedAsState()

    val color = getIndicatorColor(isPressed, isSelected).color
    // A selected indicator becomes a pill size_spacing_m wide, and the others are circles
    // size_spacing_xs wide. Every indicator is size_spacing_xs high.
    val shape =
        if (isSelected) RoundedCornerShape(dimensionResource(id = R.dimen.size_radius_pill)) else CircleShape
    val clickInteractionSource = remember { MutableInteractionSource() }
    val height = dimensionResource(id = R.dimen.size_spacing_xs)
    val width =
        if (isSelected) dimensionResource(id = R.dimen.size_spacing_m) else dimensionResource(id = R.dimen.size_spacing_xs)
    // Unselected indicators are dimmed unless pressed
    val alpha = if (isSelected || isPressed) 1f else 0.3f
    Box(
        modifier = Modifier
            .alpha(alpha)
            .background(color, shape)
            .clickable(
                interactionSource = clickInteractionSource,
                indication = null,
                enabled = true,
                onClick = onClick
            )
            .size(width, height)
    ) {
    }
}

/**
 * Returns colorPrimary70 only when the indicator is both pressed and selected; every other
 * combination uses the primary 60 colour.
 */
@Composable
fun getIndicatorColor(isPressed: Boolean, isSelected: Boolean): JDSColor {
    return if (isPressed) {
        if (isSelected) {
            JdsTheme.colors.colorPrimary70
        } else {
            JdsTheme.colors.getPrimary60Color()
        }
    } else {
        JdsTheme.colors.getPrimary60Color()
    }
}

/**
 * Wraps an empty body in the current theme, so the preview shows no indicators.
 */
@Preview
@Composable
private fun CarouselIndicatorPreview() {
    val context = LocalContext.current
    JdsTheme(ThemeManager.getInstance(context).current) {
    }
}
