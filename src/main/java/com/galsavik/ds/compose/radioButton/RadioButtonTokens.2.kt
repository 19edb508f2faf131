package com.galsavik.ds.compose.radioButton

import androidx.compose.ui.unit.Dp
import com.galsavik.ds.compose.colors.JDSColor
import com.galsavik.ds.compose.typography.JDSTextStyle

/**
 * Immutable bundle of the size, color, text-style and alpha values for a radio button, kept
 * internal to this module. Being a data class, two instances with the same values are equal and
 * can be copied with single fields changed.
 */
data class RadioButtonTokens(

    val verticalGap: Dp,
    val horizontalGap: Dp,

    val buttonDefaultPadding: Dp,
    val buttonSmallPadding: Dp,

    val defaultCircleRadius: Dp,
    val smallCircleRadius: Dp,
    val circleStoke: Dp,

    val checkedDefaultCircleRadius: Dp,
    val uncheckedDefaultCircleRadius: Dp,

    val checkedSmallCircleRadius: Dp,
    val uncheckedSmallCircleRadius: Dp,


    val radioActiveTextColor: JDSColor,
    val radioInactiveTextColor: JDSColor,
    val helperTextColor: JDSColor,
    val buttonSuccessColor: JDSColor,
    val buttonErrorColor: JDSColor,
    val buttonWarningColor: JDSColor,
    val whiteBackgroundColor: JDSColor,
    val inverseBackgroundColor: JDSColor,
    val buttonPressedColor: JDSColor,
    val pillBackgroundPressedChecked: JDSColor,
    val pillBackgroundPressedUnchecked: JDSColor,
    val pillBackgroundChecked: JDSColor,
    val pillBackgroundUnchecked: JDSColor,

    val radioDefaultTextStyle: JDSTextStyle,
    val radioTextStyle: JDSTextStyle,


    val defaultAlpha: Float,
    val disabledAlpha: Float,

)
