/*
 * Builds a Compose theme palette from a map of named ARGB integers and a dark-mode flag, then
 * derives Material Colors from it. Each palette property is read from the map once, during
 * construction. Feedback colours come from fixed hex pairs picked by the dark flag. The two
 * Material palettes are assembled from those properties, and the public Material fields read back
 * from whichever palette the flag selects. Property initializers run top to bottom, so the order
 * is required: palette, black and white, Material palettes, then the fields that read them.
 */
package com.galsavik.ds.compose.colors

import android.os.Parcelable
import androidx.compose.material.Colors
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color
import com.galsavik.ds.compose.extentions.color
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes only the three constructor properties. After recreation every other field is
 * recomputed from colorMap and isDark, so a field added here comes back only as far as it is
 * computed from them.
 */
@Stable
@Parcelize
class AppThemeColors(
    private val colorMap: Map<String, Int>,
    private val isDark: Boolean,
    val theme: String
) : Parcelable {
    /**
     * Each palette entry wraps its map lookup in Compose state so reads are observed, but as a val
     * with no setter it keeps the value fetched at construction. getColorFromToken resolves these
     * names by looking up the same key in colorMap, so a token such as "colorPrimary50" yields the
     * same colour as the property.
     */
    val colorPrimary20 by mutableStateOf(
        getColorFromMap("colorPrimary20")
    )
    val colorPrimary30 by mutableStateOf(
        getColorFromMap("colorPrimary30")
    )
    val colorPrimary40 by mutableStateOf(
        getColorFromMap("colorPrimary40")
    )
    val colorPrimary50 by mutableStateOf(
        getColorFromMap("colorPrimary50")
    )
    val colorPrimary60 by mutableStateOf(
        getColorFromMap("colorPrimary60")
    )
    val colorPrimary70 by mutableStateOf(
        getColorFromMap("colorPrimary70")
    )
    val colorPrimary80 by mutableStateOf(
        getColorFromMap("colorPrimary80")
    )
    val colorPrimaryInverse by mutableStateOf(
        getColorFromMap("colorPrimaryInverse")
    )
    val colorPrimaryBackground by mutableStateOf(
        getColorFromMap("colorPrimaryBackground")
    )
    val colorPrimaryGray100 by mutableStateOf(
        getColorFromMap("colorPrimaryGray100")
    )
    val colorPrimaryGray80 by mutableStateOf(
        getColorFromMap("colorPrimaryGray80")
    )
    val colorPrimaryGray60 by mutableStateOf(
        getColorFromMap("colorPrimaryGray60")
    )
    val colorPrimaryGray40 by mutableStateOf(
        getColorFromMap("colorPrimaryGray40")
    )
    val colorPrimaryGray20 by mutableStateOf(
        getColorFromMap("colorPrimaryGray20")
    )
    val colorSecondary20 by mutableStateOf(
        getColorFromMap("colorSecondary20")
    )
    val colorSecondary30 by mutableStateOf(
        getColorFromMap("colorSecondary30")
    )
    val colorSecondary40 by mutableStateOf(
        getColorFromMap("colorSecondary40")
    )
    val colorSecondary50 by mutableStateOf(
        getColorFromMap("colorSecondary50")
    )
    val colorSecondary60 by mutableStateOf(
        getColorFromMap("colorSecondary60")
    )
    val colorSecondary70 by mutableStateOf(
        getColorFromMap("colorSecondary70")
    )
    val colorSecondary80 by mutableStateOf(
        getColorFromMap("colorSecondary80")
    )
    val colorSecondaryInverse by mutableStateOf(
        getColorFromMap("colorSecondaryInverse")
    )
    val colorSecondaryBackground by mutableStateOf(
        getColorFromMap("colorSecondaryBackground")
    )
    val colorSecondaryGray100 by mutableStateOf(
        getColorFromMap("colorSecondaryGray100")
    )
    val colorSecondaryGray80 by mutableStateOf(
        getColorFromMap("colorSecondaryGray80")
    )
    val colorSecondaryGray60 by mutableStateOf(
        getColorFromMap("colorSecondaryGray60")
    )
    val colorSecondaryGray40 by mutableStateOf(
        getColorFromMap("colorSecondaryGray40")
    )
    val colorSecondaryGray20 by mutableStateOf(
        getColorFromMap("colorSecondaryGray20")
    )
    val colorSparkle20 by mutableStateOf(
        getColorFromMap("colorSparkle20")
    )
    val colorSparkle30 by mutableStateOf(
        getColorFromMap("colorSparkle30")
    )
    val colorSparkle40 by mutableStateOf(
        getColorFromMap("colorSparkle40")
    )
    val colorSparkle50 by mutableStateOf(
        getColorFromMap("colorSparkle50")
    )
    val colorSparkle60 by mutableStateOf(
        getColorFromMap("colorSparkle60")
    )
    val colorSparkle70 by mutableStateOf(
        getColorFromMap("colorSparkle70")
    )
    val colorSparkle80 by mutableStateOf(
        getColorFromMap("colorSparkle80")
    )
    val colorSparkleInverse by mutableStateOf(
        getColorFromMap("colorSparkleInverse")
    )
    val colorSparkleBackground by mutableStateOf(
        getColorFromMap("colorSparkleBackground")
    )
    val colorSparkleGray100 by mutableStateOf(
        getColorFromMap("colorSparkleGray100")
    )
    val colorSparkleGray80 by mutableStateOf(
        getColorFromMap("colorSparkleGray80")
    )
    val colorSparkleGray60 by mutableStateOf(
        getColorFromMap("colorSparkleGray60")
    )
    val colorSparkleGray40 by mutableStateOf(
        getColorFromMap("colorSparkleGray40")
    )
    val colorSparkleGray20 by mutableStateOf(
        getColorFromMap("colorSparkleGray20")
    )
    /**
     * The first argument is used when isDark is true and the second otherwise. The 80 and 20 steps
     * swap their codes between modes, so the dark Error80 code is the light Error20 code and vice
     * versa. The 50 steps and colorGlass use one code in both modes.
     */
    val colorFeedbackError80 = getColorByMode("#fffee6ea", "#ff660014")
    val colorFeedbackError50 = getColorByMode("#fff50031", "#fff50031")
    val colorFeedbackError20 = getColorByMode("#ff660014", "#fffee6ea")

    val colorFeedbackWarning80 = getColorByMode("#fffef0e7", "#ff7d2f08")
    val colorFeedbackWarning50 = getColorByMode("#fff06d0f", "#fff06d0f")
    val colorFeedbackWarning20 = getColorByMode("#ff7d2f08", "#fffef0e7")

    val colorFeedbackSuccess80 = getColorByMode("#ffe9f7e9", "#ff135610")
    val colorFeedbackSuccess50 = getColorByMode("#ff25ab21", "#ff25ab21")
    val colorFeedbackSuccess20 = getColorByMode("#ff135610", "#ffe9f7e9")
    val colorGlass = getColorByMode("#80757575", "#80757575")

    /**
     * These must be declared before lightColors and darkColors, which read them as on-colours.
     */
    val colorBlack = Color.Black.mapToJdsColor()
    val colorWhite = Color.White.mapToJdsColor()
    val colorTransparent = Color.Transparent.mapToJdsColor()
    /**
     * Built eagerly from the palette above; a palette property declared below this point would be
     * read before its initializer runs. No error argument is passed, so the Material light default
     * applies. Light uses black on background and surface, where dark uses white.
     */
    private val lightColors: Colors = lightColors(
        primary = colorPrimary50.color,
        primaryVariant = colorPrimary60.color,
        secondary = colorSecondary50.color,
        secondaryVariant = colorSecondary60.color,
        background = colorPrimaryBackground.color,
        surface = colorPrimaryBackground.color,
        onPrimary = colorPrimaryInverse.color,
        onSecondary = colorSecondaryInverse.color,
        onBackground = colorBlack.color,
        onSurface = colorBlack.color,
        onError = colorWhite.color
    )
    /**
     * Mirrors lightColors except for white on-colours and an explicit error colour.
     */
    private val darkColors: Colors = darkColors(
        primary = colorPrimary50.color,
        primaryVariant = colorPrimary60.color,
        secondary = colorSecondary50.color,
        secondaryVariant = colorSecondary60.color,
        background = colorPrimaryBackground.color,
        surface = colorPrimaryBackground.color,
        error = Color(0xFFB00020),
        onPrimary = colorPrimaryInverse.color,
        onSecondary = colorSecondaryInverse.color,
        onBackground = colorWhite.color,
        onSurface = colorWhite.color,
        onError = colorWhite.color
    )
    /**
     * Only primary is wrapped as a JDSColor; the remaining Material fields stay plain Compose
     * Colors. All of them follow the isDark given at construction, not a later mode change.
     */
    val primary =
        getMaterialColors().primary.mapToJdsColor()
    val primaryVariant = getMaterialColors().primaryVariant
    val secondary = getMaterialColors().secondary
    val secondaryVariant = getMaterialColors().secondaryVariant
    val background = getMaterialColors().background
    val surface = getMaterialColors().surface
    val error = getMaterialColors().error
    val onPrimary = getMaterialColors().onPrimary
    val onSecondary = getMaterialColors().onSecondary
    val onBackground = getMaterialColors().onBackground
    val onSurface = getMaterialColors().onSurface
    val onError = getMaterialColors().onError

    /**
     * Converts the chosen hex string with the color extension and wraps the result. It is called
     * from property initializers, so it relies only on isDark, which as a constructor property is
     * set before any of them run.
     */
    private fun getColorByMode(darkColorCode: String, lightColorCode: String): JDSColor {
        return (if (isDark) darkColorCode.color() else lightColorCode.color())
            .let {
                it.mapToJdsColor()
            }
    }

    /**
     * The pressed and disabled shade of the primary colour that buttons, icons, pagination and the
     * carousel indicator share.
     */
    fun getPrimary60Color(): JDSColor = colorPrimary60

    /** The page background of the primary palette, as a plain Color for fills and text fields. */
    fun getPrimaryBackgroundColor(): Color = colorPrimaryBackground.color

    // Unknown or null tokens fall back to the theme's colour map or to transparent
    fun getColorFromToken(token: String?): JDSColor {
        // The whole when is followed by a fallback. A null token reaches the else branch,
        // token?.let yields null, and the elvis returns colorTransparent. Any other unlisted name
        // goes to getColorFromMap; for example, "colorSparkle40" returns that map entry.
        return when (token) {
            "colorFeedbackWarning20" -> colorFeedbackWarning20
            "colorFeedbackWarning50" -> colorFeedbackWarning50
            "colorFeedbackWarning80" -> colorFeedbackWarning80
            "colorFeedbackSuccess20" -> colorFeedbackSuccess20
            "colorFeedbackSuccess50" -> colorFeedbackSuccess50
            "colorFeedbackSuccess80" -> colorFeedbackSuccess80
            "colorFeedbackError20" -> colorFeedbackError20
            "colorFeedbackError50" -> colorFeedbackError50
            "colorFeedbackError80" -> colorFeedbackError80
            "colorBlack" -> colorBlack
            "colorWhite" -> colorWhite
            "colorTransparent" -> colorTransparent
            "" -> colorTransparent
            else -> token?.let { getColorFromMap(it) }
        } ?: colorTransparent
    }

    /**
     * An empty map makes every map-backed colour transparent. Otherwise getValue throws
     * NoSuchElementException for an absent key. So a non-empty map needs every key the palette
     * properties ask for, and getColorFromToken with a name missing from the map throws as well.
     */
    private fun getColorFromMap(key: String): JDSColor {
        return (if (colorMap.isEmpty()) Color.Transparent else Color(colorMap.getValue(key))).let {
            it.mapToJdsColor()
        }
    }

    /**
     * The parameter shadows the field, so a caller can ask for the other mode's palette. Both
     * palettes are built at construction from the same palette values.
     */
    internal fun getMaterialColors(isDark: Boolean = this.isDark): Colors {
        return (if (isDark) darkColors else lightColors)
    }
}
