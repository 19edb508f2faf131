/*
 * Builds the token set for the code-entry component during composition. Sizes are read from
 * dimension resources and colors from the current JdsTheme. It calls dimensionResource and the
 * theme, so it must run inside a composable.
 */
package com.galsavik.ds.compose.inputcode

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource

import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.themes.JdsTheme

@Composable
fun getInputCodeTokens(): InputCodeTokens {
    // Indicator height and corner radius read the same resource. hiddenTextFontSize is fixed at 1.
    // horizontalGap keeps the raw resource id, with no lookup here.
    return InputCodeTokens(
    verticalGap = dimensionResource(R.dimen.size_spacing_xs),
    indicatorHeight = dimensionResource(R.dimen.size_radius_extra_small),
    indicatorCornerShape = dimensionResource(R.dimen.size_radius_extra_small),
    codeHeight = dimensionResource(R.dimen.size_spacing_xxl),
    horizontalSpace = dimensionResource(R.dimen.size_spacing_xs),
    hiddenTextFontSize = 1,
    horizontalGap = R.dimen.size_spacing_xs,
    helperTextColor = JdsTheme.colors.colorPrimaryGray80.color,
    errorColor = JdsTheme.colors.colorFeedbackError50.color,
    warningColor = JdsTheme.colors.colorFeedbackWarning50.color,
    successColor = JdsTheme.colors.colorFeedbackSuccess50.color,
    fillIndicatorColor = JdsTheme.colors.colorPrimary60.color,
    emptyIndicatorColor = JdsTheme.colors.colorPrimaryGray80.color,
    textColor = JdsTheme.colors.colorPrimaryGray100.color,
    placeholderColor = JdsTheme.colors.colorPrimaryGray80.color
    )
}
