/*
 * Material theming for the SDK: a shared black text colour and a composable that picks Material's
 * light or dark colour set, overriding only primary. The choice follows the system dark setting
 * unless the caller passes darkTheme.
 */
package com.galsavik.jiowebviewsdk.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Text colour of the SDK's loader and error texts, which sit on light backgrounds. */
val Black = Color(0xFF000000)

private val EngageBlue = Color(0xFF0A2885)

/** The SDK's Material theme: the engage blue as primary, light or dark after the system setting. */
@Composable
fun JioEngageTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    MaterialTheme(
        colors = if (darkTheme) darkColors(primary = EngageBlue) else lightColors(primary = EngageBlue),
        content = content
    )
}
