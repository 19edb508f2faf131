/*
 * Declares three static composition locals for colors, typography and elevation, and a CustomTheme
 * composable that builds one fixed value for each and provides all three around its content. The
 * CustomTheme object reads these locals, so it sees the fixed values inside this composable and
 * the fallback defaults anywhere outside it.
 */
@file:JvmName("CustomThemeKt")

package com.galsavik.ds.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Define an object that can be used as a CompositionLocal to define your styling/theming
// aspects that are not provided by the default theme

val LocalCustomColors: ProvidableCompositionLocal<CustomColors> = staticCompositionLocalOf {
    // Fallback when no provider is above the reader: unspecified colors and an empty background
    // list, so indexing background outside the theme throws.
    CustomColors(
        Color.Unspecified,
        Color.Unspecified,
        listOf()
    )
}

val LocalCustomTypography: ProvidableCompositionLocal<CustomTypography> = staticCompositionLocalOf {
    // Both styles fall back to TextStyle.Default.
    CustomTypography(
        TextStyle.Default,
        TextStyle.Default
    )
}

val LocalCustomElevation: ProvidableCompositionLocal<CustomElevation> = staticCompositionLocalOf {
    CustomElevation(
        Dp.Unspecified,
        Dp.Unspecified
    )
}

@Composable
fun CustomTheme(
    content: @Composable () -> Unit,
) {
    // Colors are passed by position: content, component, then a two-entry background list that
    // starts with white.
    val customColors = CustomColors(
        Color(4292676924),
        // red
        Color(4290904105),
        // red
        listOf(
            Color.White,
            Color(4294491088)
        )
    )
    // Both styles set only a 50 sp font size and keep every other attribute at its default.
    val customTypography = CustomTypography(
        TextStyle(
            fontSize = 50.sp
        ),
        TextStyle(
            fontSize = 50.sp
        )
)
    val customElevation = CustomElevation(
        4.dp,
        8.dp
    )
    // All three values are provided in one call, so content always sees them as a set.
    CompositionLocalProvider(
        LocalCustomColors provides customColors,
        LocalCustomTypography provides customTypography,
        LocalCustomElevation provides customElevation,
        content = content
    )
}
