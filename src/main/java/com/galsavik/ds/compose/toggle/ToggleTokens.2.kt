package com.galsavik.ds.compose.toggle

import androidx.compose.ui.unit.Dp
import com.galsavik.ds.compose.colors.JDSColor
import com.galsavik.ds.compose.typography.JDSTextStyle

/**
 * Immutable bundle of the toggle's sizes, colours, text styles and alphas, so a theme swap
 * replaces the whole set and copy() derives variants. Each size has a default and small pair;
 * alphas are plain Floats with no range check here.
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
