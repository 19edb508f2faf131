/*
 * Root composable of the translation app: it wraps MainScreen in JioTranslationUiKitTheme and
 * passes both optional intent values through unchanged, as null when they are not given.
 */
package com.galsavik.translation

import androidx.compose.runtime.Composable
import com.galsavik.translation.theme.JioTranslationUiKitTheme
import com.galsavik.translation.ui.main.MainScreen

/**
 * The activity's whole content: the app's Material theme around the main screen, which adds the
 * design system's JdsTheme and the nav graph that starts at the splash screen; the launching
 * intent's action and notification payload go on to the splash screen.
 */
@Composable
fun JioTranslateApp(intentAction: String? = null, payload: String? = null) {
    JioTranslationUiKitTheme {
        MainScreen(intentAction, payload)
    }
}
