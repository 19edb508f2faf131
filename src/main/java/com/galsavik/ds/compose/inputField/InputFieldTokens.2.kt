package com.galsavik.ds.compose.inputField

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.icon.IconColor
import com.galsavik.ds.compose.themes.JdsTheme

/**
 * Arguments are positional, so this order must match the InputFieldTokens constructor exactly;
 * several slots share the same colour or dimension, and a swap compiles silently. Reads theme and
 * resources, so it only works inside composition.
 */
@Composable
fun getInputFieldTokens() = InputFieldTokens(
    JdsTheme.colors.getPrimaryBackgroundColor(),
    JdsTheme.colors.colorFeedbackSuccess50.color,
    JdsTheme.colors.colorFeedbackWarning50.color,
    JdsTheme.colors.colorFeedbackError50.color,
    JdsTheme.colors.colorPrimary50.color,
    JdsTheme.colors.colorPrimaryGray80.color,
    JdsTheme.colors.colorPrimaryGray100.color,
    JdsTheme.colors.getPrimaryBackgroundColor(),
    JdsTheme.colors.colorPrimaryGray80.color,
    JdsTheme.colors.getPrimaryBackgroundColor(),
    JdsTheme.colors.colorPrimaryGray100.color,
    JdsTheme.colors.colorPrimaryGray80.color,
    JdsTheme.colors.colorPrimaryGray60,
    IconColor.GREY_100,
    IconColor.GREY_80,
    dimensionResource(R.dimen.size_spacing_m),
    dimensionResource(R.dimen.size_spacing_xs),
    dimensionResource(R.dimen.size_spacing_m),
    dimensionResource(R.dimen.size_spacing_xs),
    dimensionResource(R.dimen.size_spacing_m),
    dimensionResource(R.dimen.size_radius_extra_small),
    dimensionResource(R.dimen.size_spacing_xs),
    dimensionResource(R.dimen.size_spacing_base),
    dimensionResource(R.dimen.size_spacing_xs),
    20,
    20,
    "Prefix Icon",
    "Suffix Icon",
    "*",
)
