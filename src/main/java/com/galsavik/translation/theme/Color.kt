/*
 * Holds the app's fixed colour constants for Compose, written as ARGB longs with the alpha in the
 * top byte.
 */
package com.galsavik.translation.theme

import androidx.compose.ui.graphics.Color

val primaryColor = Color(0xFFF7AB20)

val lightGray = Color(0xFFB5B5B5)
val grey_20 = Color(0xFFE0E0E0)
val darkYellow60 = Color(0xFFAC660C)
val pink60 = Color(0xFF8F005D)
val blue = Color(0xFF0F3CC9)
val pinkLight = Color(0xFFFF99DB)
val pinkLightHigh = Color(0xFFFF6DCC)
val pinkLightLow = Color(0xFFFBE5F4)
val yellowLight = Color(0xFFFFE3AE)
val yellowLightLow = Color(0xFFFFFCE6)
val linearGradientTop = Color(0xFF494949)
val linearGradientBottom = Color(0xFF141414)
val purpleDark = Color(0xFF401D0C)
val lightYellow_bg = Color(0xFFFEF7E9)
val yellowLightBg = Color(0xFFFFF4DE)
val lightMediumBg = Color(0xFFFFE3AE)
val brown = Color(0xFF7F4B10)
val red = Color(0xFFE30513)
val lightWhite_bg = Color(0xFFF5F5F5)
val yellowHigh = Color(0xFFEE7816)
val lightRed = Color(0xFFFC6770)
val textRed = Color(0xFFFC6770)
/**
 * Unlike the rest, overlay and blackOpacity65 have an alpha below FF, so they are translucent
 * black layers.
 */
val overlay = Color(0x85000000)
val grayDark = Color(0xFF2E2D2D)
/**
 * Same value as pinkLightLow, just as lightMediumBg matches yellowLight and textRed matches
 * lightRed, so editing one of a pair does not change the other.
 */
val pinkBgLight = Color(0xFFFBE5F4)
val blackOpacity65 = Color(0xA6000000)
val blueDark = Color(0xFF0C2885)
val lightGreen = Color(0xFFE8FAF7)
val darkGreen = Color(0xFF1E7B74)
val profileColor = Color(0xFFE7EBF8)
/** Light grey for dividers between sheet sections. */
val grey5 = Color(0xFFF2F2F2)
