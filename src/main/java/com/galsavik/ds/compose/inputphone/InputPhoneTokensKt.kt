/*
 * Builds an InputPhoneTokens from the active JdsTheme palette and from dimension resources. The
 * result follows the current theme and resource configuration each time it is called.
 */
package com.galsavik.ds.compose.inputphone

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.icon.IconColor
import com.galsavik.ds.compose.themes.JdsTheme

/**
 * Reading JdsTheme.colors and calling dimensionResource both need a composition, so this can only
 * be called from composable code.
 */
@Composable
internal fun getInputPhoneTokens(): InputPhoneTokens {
    // Several fields share one source: helperTextColor, dividerEmptyColor and labelTextColor use
    // gray 80, and three heights use size_spacing_m, so editing that entry changes all of them.
    // initialOffsetY and targetOffsetY are raw Ints, not Dp, and both are 20.
    return InputPhoneTokens(
        dividerActiveLineColor = JdsTheme.colors.colorPrimary50.color,
        iconsColor = IconColor.GREY_80,
        helperTextColor = JdsTheme.colors.colorPrimaryGray80.color,
        dividerEmptyColor = JdsTheme.colors.colorPrimaryGray80.color,
        dividerFillColor = JdsTheme.colors.colorPrimaryGray100.color,
        backgroundColor = JdsTheme.colors.colorPrimaryBackground.color,
        labelTextColor = JdsTheme.colors.colorPrimaryGray80.color,
        phoneBgColor = JdsTheme.colors.colorPrimaryBackground.color,
        phoneTextColor = JdsTheme.colors.colorPrimaryGray100.color,
        successColor = JdsTheme.colors.colorFeedbackSuccess50.color,
        errorColor = JdsTheme.colors.colorFeedbackError50.color,
        warningColor = JdsTheme.colors.colorFeedbackWarning50.color,
        phoneHintColor = JdsTheme.colors.colorPrimaryGray60,
        phoneTextFieldHeight = dimensionResource(R.dimen.size_spacing_m),
        labelHeight = dimensionResource(R.dimen.size_spacing_m) ,
        labelSpacerHeight = dimensionResource(R.dimen.size_spacing_base),
        controlRowSpacerWidth = dimensionResource(R.dimen.size_spacing_xs),
        controlRowHeight = dimensionResource(R.dimen.size_spacing_m),
        labelPhonePadding = dimensionResource(R.dimen.size_spacing_xs),
        dividerThickness = dimensionResource(R.dimen.size_radius_extra_small),
        phoneVerticalGap = dimensionResource(R.dimen.size_spacing_xs),
        initialOffsetY = 20,
        targetOffsetY = 20,
        prefixIconDescription = "Prefix Icon",
        suffixIconDescription = "Suffix Icon"
    )
}
