package com.galsavik.ds.compose

import androidx.compose.runtime.Composable

/**
 * Access to all custom styling via the LocalCustomColors, LocalCustomTypography and
 * LocalCustomElevation objects that are provided.
 */
object CustomTheme {
    /**
     * These read the nearest provided value, so they return the Unspecified defaults outside
     * CustomTheme.
     */
    val colors: CustomColors
        @Composable
        get() = LocalCustomColors.current

    val typography: CustomTypography
        @Composable
        get() = LocalCustomTypography.current

    val elevation: CustomElevation
        @Composable
        get() = LocalCustomElevation.current
}
