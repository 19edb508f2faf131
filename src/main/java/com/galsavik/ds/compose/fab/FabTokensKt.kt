/*
 * Builds FAB design tokens from dimension resources, JdsTheme colors and the TypographyManager
 * text style, so sizes and colors follow the current theme and configuration. JvmName sets the
 * Java facade class to FabTokensKt instead of the default FabTokensKtKt.
 */
@file:JvmName("FabTokensKt")

package com.galsavik.ds.compose.fab

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.TypographyManager

/**
 * Must run in composition because dimensionResource and JdsTheme.colors read composition state;
 * each call builds a new FabTokens.
 */
@Composable
fun getFabTokens(): FabTokens {
  // Both paddings share one spacing value, icon size equals the non-icon padding, and text is
  // capped at one line.
  return FabTokens(
      verticalPadding = dimensionResource(R.dimen.size_spacing_base),
      horizontalPadding = dimensionResource(R.dimen.size_spacing_base),
      fabRoundedCorner = dimensionResource(R.dimen.size_radius_pill),
      nonIconHorizontalPadding = dimensionResource(R.dimen.size_spacing_m),
      fabIconSize = dimensionResource(R.dimen.size_spacing_m),
      fabHorizontalSpacer = dimensionResource(R.dimen.size_spacing_xs),
      fabPressedBgColor = JdsTheme.colors.colorSecondary60,
      fabBgColor = JdsTheme.colors.colorSecondary50,
      fabPressedContentColor = JdsTheme.colors.colorSecondary30,
      fabContentColor = JdsTheme.colors.colorSecondaryInverse,
      fabTextMaxLines = 1,
      fabTextStyle = TypographyManager.get().textBodyS())
}
