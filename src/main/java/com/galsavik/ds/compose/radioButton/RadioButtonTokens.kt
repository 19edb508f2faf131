package com.galsavik.ds.compose.radioButton

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.TypographyManager

/**
 * Builds the tokens from dimension resources and JdsTheme colours. It must be called from
 * composition because dimensionResource and JdsTheme read composition locals.
 */
@Composable
fun getRadioButtonTokens(): RadioButtonTokens {
    return RadioButtonTokens(
        buttonSmallPadding = dimensionResource(id = R.dimen.size_spacing_xs),
        checkedSmallCircleRadius = dimensionResource(id = R.dimen.size_spacing_xs),
        buttonDefaultPadding = dimensionResource(id = R.dimen.size_spacing_s),
        pillHeight = dimensionResource(id = R.dimen.size_spacing_xs),
        pillWidth = dimensionResource(id = R.dimen.size_spacing_s),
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
        borderColor = JdsTheme.colors.colorPrimary60,
        primaryBG = JdsTheme.colors.colorPrimary40,
        blackColor = JdsTheme.colors.colorPrimary50,
        color = JdsTheme.colors.colorPrimaryGray80,
        style = TypographyManager.get().textBodyS(),
        helperTextStyle = TypographyManager.get().textBodyXs(),
        alpha = 1.0f,
        disabledAlpha = 0.3f
    )
}
