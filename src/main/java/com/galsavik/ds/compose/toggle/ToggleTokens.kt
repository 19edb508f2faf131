/*
 * Builds the toggle's design tokens during composition. getToggleTokens reads spacing dimension
 * resources, theme colors and text styles, combines them with fixed dp sizes and alpha constants,
 * and returns them as one immutable ToggleTokens value. dimensionResource is composable, so the
 * builder can only run inside composition. Each call produces a new instance reflecting the
 * current resources.
 */
package com.galsavik.ds.compose.toggle

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp

import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.TypographyManager
import androidx.compose.ui.unit.Dp
import com.galsavik.ds.compose.colors.JDSColor
import com.galsavik.ds.compose.typography.JDSTextStyle

/**
 * Resource-backed sizes follow the active resource configuration, so the result changes when
 * resource qualifiers change.
 */
@Composable
fun getToggleTokens(): ToggleTokens {
    // Named arguments let this order differ from the constructor's. Widths and heights are fixed
    // dp (default 44 by 28, small 32 by 20), while ball sizes come from spacing resources. Border
    // width and box padding share size_spacing_base. disabledAlpha 0.3 is 30 percent of the full
    // defaultAlpha 1.
    return ToggleTokens(
        verticalSpace = dimensionResource(id = R.dimen.size_spacing_xs),
        horizontalSpace = dimensionResource(id = R.dimen.size_spacing_xs),
        defaultToggleBallSize = dimensionResource(id = R.dimen.size_spacing_m),
        toggleBoxPadding = dimensionResource(id = R.dimen.size_spacing_base),
        defaultToggleWidth = 44.dp,
        defaultToggleHeight = 28.dp,
        toggleSize = 200.dp,
        toggleBoxBorderWidth = dimensionResource(id = R.dimen.size_spacing_base),
        smallToggleBallSize = dimensionResource(id = R.dimen.size_spacing_xs),
        smallToggleHeight = 20.dp,
        smallToggleWidth = 32.dp,
        helperTextColor = JdsTheme.colors.colorPrimaryGray80,
        toggleSuccessColor = JdsTheme.colors.colorFeedbackSuccess50,
        toggleWarningColor = JdsTheme.colors.colorFeedbackWarning50,
        toggleErrorColor = JdsTheme.colors.colorFeedbackError50,
        toggleBgTransparentColor = JdsTheme.colors.colorTransparent,
        uncheckedClearBoarderColor = JdsTheme.colors.colorPrimaryGray80,
        toggleBallCheckColor = JdsTheme.colors.colorWhite,
        toggleBallInverseColor = JdsTheme.colors.colorPrimaryInverse,
        checkedLabelColor = JdsTheme.colors.colorPrimaryGray100,
        toggleBallUncheckColor = JdsTheme.colors.colorPrimaryGray80,
        checkedClearBoarderColor = JdsTheme.colors.colorPrimary50,
        uncheckedLabelColor = JdsTheme.colors.colorPrimaryGray80,
        toggleTextStyle = TypographyManager.get().textBodyXs(),
        toggleDefaultTextStyle = TypographyManager.get().textBodyS(),
        defaultAlpha = 1f,
        disabledAlpha = 0.3f
    )
}

/**
 * Holds all 27 token values with no defaults, so every field must be supplied. As a data class it
 * offers copy() for overriding single tokens and compares by value.
 */
data class ToggleTokens(
    val verticalSpace: Dp,
    val horizontalSpace: Dp,
    val defaultToggleHeight: Dp,
    val smallToggleHeight: Dp,
    val defaultToggleWidth: Dp,
    val smallToggleWidth: Dp,
    val toggleSize: Dp,
    val defaultToggleBallSize: Dp,
    val smallToggleBallSize: Dp,
    val toggleBoxBorderWidth: Dp,
    val toggleBoxPadding: Dp,
    val helperTextColor: JDSColor,
    val toggleSuccessColor: JDSColor,
    val toggleWarningColor: JDSColor,
    val toggleErrorColor: JDSColor,
    val toggleBgTransparentColor: JDSColor,
    val toggleBallUncheckColor: JDSColor,
    val toggleBallCheckColor: JDSColor,
    val toggleBallInverseColor: JDSColor,
    val checkedLabelColor: JDSColor,
    val uncheckedLabelColor: JDSColor,
    val checkedClearBoarderColor: JDSColor,
    val uncheckedClearBoarderColor: JDSColor,
    val toggleTextStyle: JDSTextStyle,
    val toggleDefaultTextStyle: JDSTextStyle,
    val defaultAlpha: Float,
    val disabledAlpha: Float,
)
