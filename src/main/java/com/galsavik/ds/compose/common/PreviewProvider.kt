/*
 * Turns a preview theme name into theme colors by asking the ThemeManager singleton for a fixed
 * set of three names and a mode.
 */
package com.galsavik.ds.compose.common

import android.content.Context

import com.galsavik.ds.compose.colors.AppThemeColors
import com.galsavik.ds.compose.themes.ThemeManager

public fun getThemesForPreview(context: Context, theme: String): AppThemeColors {
    // The first three branches pass the same three names and differ only in the last argument:
    // light, dark or bold.
    return when (theme) {
        "SAAVN_LIGHT" -> {
            ThemeManager.getInstance(context)
                .getThemeColors(context, "mint", "sky", "navi", "light")
        }

        "SAAVN_DARK" -> {
            ThemeManager.getInstance(context)
                .getThemeColors(context, "mint", "sky", "navi", "dark")
        }

        "SAAVN_BOLD" -> {
            ThemeManager.getInstance(context)
                .getThemeColors(context, "mint", "sky", "navi", "bold")
        }

        "MART" -> {
            ThemeManager.getInstance(context).getThemeColors(context, "sky", "red", "green", "light")
        }

        "EVENT" -> {
            ThemeManager.getInstance(context)
                .getThemeColors(context, "mint", "purple", "pink", "light")
        }

        else -> {
            // Any name not matched above falls here, including BASE from the preview provider.
            ThemeManager.getInstance(context)
                .getThemeColors(context, "reliance", "navi_midnight", "sky", "light")
        }
    }
}
