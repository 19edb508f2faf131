/*
 * Builds the radio button's design tokens during composition by reading dimension resources, theme
 * colours and text styles into one RadioButtonTokens value. CustomRadioButton reads the padding,
 * radius, stroke and colour fields. It does not read the gap, text style, text colour or alpha
 * fields. The dimensions and colours come from dimensionResource and JdsTheme.colors, so they
 * follow the current resources and theme.
 */
package com.galsavik.ds.compose.radioButton

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.TypographyManager
import com.galsavik.ds.compose.colors.JDSColor
import com.galsavik.ds.compose.typography.JDSTextStyle

/**
 * This must run inside a composable because dimensionResource and JdsTheme.colors are read from
 * composition. Each call returns a new instance.
 */
@Composable
fun getRadioButtonTokens(): RadioButtonTokens {
    // Several fields share one resource: buttonSmallPadding, checkedSmallCircleRadius, verticalGap
    // and circleStoke all read size_spacing_xs. The radius fields are fixed Dp values rather than
    // resources.
    return RadioButtonTokens(
        buttonSmallPadding = dimensionResource(id = R.dimen.size_spacing_xs),
        checkedSmallCircleRadius = dimensionResource(id = R.dimen.size_spacing_xs),
        buttonDefaultPadding = dimensionResource(id = R.dimen.size_spacing_s),
        verticalGap = dimensionResource(id = R.dimen.size_spacing_xs),
        horizontalGap = dimensionResource(id = R.dimen.size_spacing_s),
        circleStoke = dimensionResource(id = R.dimen.size_spacing_xs),
        defaultCircleRadius = Dp(1f),
        smallCircleRadius = Dp(6f),
        checkedDefaultCircleRadius = Dp(3f),
        uncheckedDefaultCircleRadius = Dp(11f),
        uncheckedSmallCircleRadius = Dp(7f),
        pillBackgroundPressedUnchecked = JdsTheme.colors.colorPrimaryGray100,
        pillBackgroundPressedChecked = JdsTheme.colors.colorPrimaryGray80,
        pillBackgroundChecked = JdsTheme.colors.colorPrimaryGray80,
        buttonSuccessColor = JdsTheme.colors.colorFeedbackSuccess50,
        buttonErrorColor = JdsTheme.colors.colorFeedbackError50,
        buttonWarningColor = JdsTheme.colors.colorFeedbackWarning50,
        pillBackgroundUnchecked = JdsTheme.colors.colorWhite,
        buttonPressedColor = JdsTheme.colors.colorPrimaryInverse,
        inverseBackgroundColor = JdsTheme.colors.colorPrimary40,
        radioInactiveTextColor = JdsTheme.colors.colorPrimary60,
        whiteBackgroundColor = JdsTheme.colors.colorPrimary40,
        radioActiveTextColor = JdsTheme.colors.colorPrimary50,
        helperTextColor = JdsTheme.colors.colorPrimaryGray80,
        radioDefaultTextStyle = TypographyManager.get().textBodyS(),
        radioTextStyle = TypographyManager.get().textBodyXs(),
        defaultAlpha = 1.0f,
        disabledAlpha = 0.3f
    )
}

/**
 * As a data class, it compares equal by field values, and copy() can replace single fields while
 * keeping the others. The Dp fields become pixels only at draw time. getRadioButtonTokens sets
 * defaultAlpha to 1.0 and disabledAlpha to 0.3.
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
