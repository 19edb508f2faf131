package com.galsavik.ds.compose.themes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import com.galsavik.ds.compose.colors.AppThemeColors

object JdsTheme {
    /**
     * Retrieves the current [AppThemeColors] at the call site's position in the hierarchy.
     */
    val colors: AppThemeColors
        /**
         * Read-only composable, so reading colors adds no group to the composition; it throws
         * outside a JdsTheme or ProvideJdsThemeColors.
         */
        @Composable
        @ReadOnlyComposable
        get() = LocalJdsThemeColors.current
}
