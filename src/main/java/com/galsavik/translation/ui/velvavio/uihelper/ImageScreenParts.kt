/*
 * Shared Compose pieces for the image tab's dialogs: fixed text and icon colours, the design
 * system's font family, a fixed-height spacer, a rounded background modifier and a wrapper around
 * the Lottie player.
 */
package com.galsavik.translation.ui.velvavio.uihelper

import androidx.annotation.ColorRes
import androidx.annotation.RawRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.galsavik.ds.compose.R as DsR

/** The image tab's dialog colours: dark text and icons on the white dialog surfaces. */
object ThemeData {
    /**
     * Fixed values, not theme-driven, so they stay the same in dark mode.
     */
    val colorTextPrimary = Color(0xFF141414)
    val colorIconPrimary = Color(0xFF3535F3)
}

/** The design system's JioType faces, so the image tab's dialogs read like the rest of the app. */
val baseFontFamily = FontFamily(
    Font(DsR.font.jio_type_medium, FontWeight.Medium),
    Font(DsR.font.jio_type_bold, FontWeight.Bold),
    Font(DsR.font.jio_type_bold, FontWeight.SemiBold),
)

/** A vertical gap of [heightDp] between the lines of a sheet's text. */
@Composable
fun CustomSpacerText(heightDp: Int) {
    Spacer(modifier = Modifier.height(heightDp.dp))
}

/** A [color] background with [radius] dp rounded corners. */
fun Modifier.backgroundRounded(radius: Float, color: Color): Modifier =
    background(color, RoundedCornerShape(radius.dp))

/**
 * Plays the [customPortLottieRes] animation; [isCountDown] plays it over and over while the
 * caller waits. [textColor] / [textColorId] are the colour of the text the caller lays beside it.
 */
@Composable
fun LottieAnimation(
    modifier: Modifier,
    @RawRes customPortLottieRes: Int,
    isCountDown: Boolean,
    textColor: Color,
    @ColorRes textColorId: Int,
) {
    // The composition loads asynchronously; until it is ready the delegated value is null and the
    // player draws nothing.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(customPortLottieRes))
    // Fully qualified because this function has the same name and the library's one is not
    // imported, so an unqualified call would resolve to this function; with isCountDown false the
    // animation plays a single time.
    com.airbnb.lottie.compose.LottieAnimation(
        composition = composition,
        iterations = if (isCountDown) LottieConstants.IterateForever else 1,
        modifier = modifier,
    )
}
