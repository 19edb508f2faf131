package com.galsavik.ds.compose.toggle

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp

import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.TypographyManager

/**
 * Reads dimension resources and the current JdsTheme and TypographyManager values, so it must be
 * called during composition and yields fresh tokens per theme.
 */
@Composable
fun getToggleTokens(): ToggleTokens {
    // Width, height and thumb travel are fixed dp values, while the remaining sizes follow the
    // spacing resources; alphaDisabled of 0.3 dims disabled content against the full 1.0 when
    // enabled.
    return ToggleTokens(
        borderRadius = dimensionResource(id = R.dimen.size_spacing_xs),
        toggleThumbBorderRadius = dimensionResource(id = R.dimen.size_spacing_xs),
        toggleThumbSize = dimensionResource(id = R.dimen.size_spacing_m),
        toggleContainerPadding = dimensionResource(id = R.dimen.size_spacing_base),
        toggleContainerWidth = 44.dp,
        toggleContainerHeight = 28.dp,
        toggleThumbTransformDistanceX = 200.dp,
        toggleThumbPadding = dimensionResource(id = R.dimen.size_spacing_base),
        toggleThumbTransformDistanceSmallX = dimensionResource(id = R.dimen.size_spacing_xs),
        toggleThumbPaddingSmall = 1.dp,
        toggleThumbSizeSmall = dimensionResource(id = R.dimen.size_spacing_xxs),
        colorGrayNormal = JdsTheme.colors.colorPrimaryGray80,
        colorFeedbackSuccess50 = JdsTheme.colors.colorFeedbackSuccess50,
        colorFeedbackWarning50 = JdsTheme.colors.colorFeedbackWarning50,
        colorFeedbackError50 = JdsTheme.colors.colorFeedbackError50,
        colorTransparent = JdsTheme.colors.colorTransparent,
        colorDisabled = JdsTheme.colors.colorPrimaryGray80,
        colorWhite = JdsTheme.colors.colorWhite,
        colorPrimaryInverse = JdsTheme.colors.colorPrimaryInverse,
        colorPrimaryGray100 = JdsTheme.colors.colorPrimaryGray100,
        colorPrimaryGray = JdsTheme.colors.colorPrimaryGray80,
        colorPrimary50 = JdsTheme.colors.colorPrimary50,
        labelTextColorDisabled = JdsTheme.colors.colorPrimaryGray80,
        descriptionTextStyle = TypographyManager.get().textBodyXs(),
        labelTypography = TypographyManager.get().textBodyS(),
        alphaEnabled = 1f,
        alphaDisabled = 0.3f
    )
}
