package com.galsavik.ds.compose.themes

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import com.galsavik.ds.compose.colors.AppThemeColors

/**
 * Static local: changing the provided value recomposes the whole subtree, and reading it with no
 * provider throws "No color provided".
 */
internal val LocalJdsThemeColors = staticCompositionLocalOf<AppThemeColors> {
    error("No color provided")
}

@Composable
fun JdsTheme(theme: AppThemeColors, content: @Composable() () -> Unit) {
    // The Material colors are computed once per theme; a different theme passed on
    // recomposition recomputes the Material colors along with JdsTheme.colors.
    val colors = remember(theme) { theme.getMaterialColors() }
    ProvideJdsThemeColors(theme) {
        MaterialTheme(colors = colors, content = content)
    }
}

@Composable
fun ProvideJdsThemeColors(colors: AppThemeColors, content: @Composable() () -> Unit) {
    CompositionLocalProvider(
        LocalJdsThemeColors provides colors, content = content
    )
}
