/*
 * Chooses the Material 3 colour scheme for the app and wraps content in MaterialTheme with it and
 * the shared typography. Dynamic schemes win when allowed and supported; otherwise a fixed light
 * or dark scheme built from primaryColor is used.
 */
package com.galsavik.translation.theme

import android.os.Build
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import effects.ThemeSideEffect

/**
 * Only primary, secondary and tertiary are set, all to primaryColor; every other role keeps the
 * Material 3 default.
 */
private val darkColorScheme =
    darkColorScheme(
        primary = primaryColor,
        secondary = primaryColor,
        tertiary = primaryColor,
    )

private val lightColorScheme =
    lightColorScheme(
        primary = primaryColor,
        secondary = primaryColor,
        tertiary = primaryColor,
    )

@Composable
fun JioTranslationUiKitTheme(
    darkTheme: Boolean = androidx.compose.foundation.isSystemInDarkTheme(),
    // Dynamic color is available on Android 12+
    dynamicColor: Boolean = true,
    content: @Composable () -> Unit,
) {
    val colorScheme =
        when {
            // Dynamic schemes are generated by the platform from the device wallpaper; below
            // Android 12 the fixed schemes are used even if dynamicColor is true.
            dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                val context = LocalContext.current
                if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
            }

            darkTheme -> darkColorScheme
            else -> lightColorScheme
        }
    val view = LocalView.current
    // isInEditMode is true in the layout preview, where ThemeSideEffect is skipped.
    if (!view.isInEditMode) {
        // SideEffect runs after each successful composition, so ThemeSideEffect receives the
        // scheme chosen in that pass.
        SideEffect {
            ThemeSideEffect(view, colorScheme, darkTheme)
        }
    }

    MaterialTheme(
        colorScheme = colorScheme,
        typography = typography,
        content = content,
    )
}
