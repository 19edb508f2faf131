/*
 * Builds color palettes by looking up Android color resources whose names are put together from a
 * palette name, a mode and a shade suffix. It keeps a light, a dark and a bold palette, plus the
 * one currently in use. The constructor builds all three palettes from fixed names. updateTheme
 * rebuilds them from ColorEnum values and hands them to setTheme, which stores them and chooses
 * current from the Mode.
 */
package com.galsavik.ds.compose.themes

import android.content.Context
import androidx.core.content.ContextCompat
import com.galsavik.ds.compose.colors.AppThemeColors
import com.galsavik.ds.compose.common.SingletonHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * The private constructor means instances are created only through the companion's constructor
 * reference.
 */
class ThemeManager private constructor(context: Context) {

    // Color key suffix -> color resource name suffix
    private val colorCodesMap: HashMap<String, String> = hashMapOf(
        "20" to "20", "30" to "30", "40" to "40", "50" to "50", "60" to "60", "70" to "70", "80" to "80",
        "Inverse" to "inverse", "Background" to "background",
        "Gray100" to "grey_100", "Gray80" to "grey_80", "Gray60" to "grey_60", "Gray40" to "grey_40", "Gray20" to "grey_20"
    )

    /**
     * Property initializers run in declaration order, so colorCodesMap is already filled when this
     * lookup reads it; moving these lines above it would leave the map null here.
     */
    var light: AppThemeColors = getThemeColors(context, "navi", "marigold", "mint", "light")
    var dark: AppThemeColors = getThemeColors(context, "navi", "marigold", "mint", "dark")
    var bold: AppThemeColors = getThemeColors(context, "navi", "marigold", "mint", "bold")
    /**
     * current starts as the very same object as light.
     */
    var current: AppThemeColors = light

    fun  getThemeColors(context: Context, primaryColorName: String, secondaryColorName: String, sparkleColorName: String, mode: String): AppThemeColors {
        // For example, primary "navi", mode "light" and the map entry Gray100 to grey_100 give the
        // resource "color_palette_navi_light_grey_100", stored under the key
        // "colorPrimaryGray100".
        val primaryColorResName = "color_palette_${primaryColorName}_${mode}_"
        val secondaryColorResName = "color_palette_${secondaryColorName}_${mode}_"
        val sparkleColorResName = "color_palette_${sparkleColorName}_${mode}_"
        val colorMap = mutableMapOf<String, Int>()

        val resources = context.resources
        val packageName = context.packageName

        // Each of the 14 map entries adds three keys, so the result holds 42 colors. A missing
        // resource makes getIdentifier return 0, and getColor then throws.
        colorCodesMap.forEach { entry ->
            val primaryColorId = resources.getIdentifier("$primaryColorResName" + "" + entry.value, "color", packageName)
            val secondaryColorId = resources.getIdentifier("$secondaryColorResName" + "" + entry.value, "color", packageName)
            val sparkleColorId = resources.getIdentifier("$sparkleColorResName" + "" + entry.value, "color", packageName)

            colorMap["colorPrimary${entry.key}"] = ContextCompat.getColor(context, primaryColorId)
            colorMap["colorSecondary${entry.key}"] = ContextCompat.getColor(context, secondaryColorId)
            colorMap["colorSparkle${entry.key}"] = ContextCompat.getColor(context, sparkleColorId)
        }
        // The match ignores case, so only a mode containing "dark" marks the palette as dark.
        val isDarkTheme = mode.contains("dark", true)

        // The description joins the four names with commas, for example
        // "navi,marigold,mint,light".
        return AppThemeColors(colorMap,
            isDarkTheme,
            """${primaryColorName},${secondaryColorName},${sparkleColorName},${mode}"""
        )
    }

    suspend fun  getThemeColorsAsync(context: Context, primaryColorName: String, secondaryColorName: String, sparkleColorName: String, mode: String): AppThemeColors {
        val primaryColorResName = "color_palette_${primaryColorName}_${mode}_"
        val secondaryColorResName = "color_palette_${secondaryColorName}_${mode}_"
        val sparkleColorResName = "color_palette_${sparkleColorName}_${mode}_"
        val colorMap = mutableMapOf<String, Int>()

        val res = context.resources
        val packageName = context.packageName

        // The lookups run on Dispatchers.Default and write to colorMap, which is local to this
        // call.
        val job = CoroutineScope(Dispatchers.Default).async {
            colorCodesMap.forEach { entry ->
                val primaryColorId = res.getIdentifier("$primaryColorResName" + "" + entry.value, "color", packageName)
                val secondaryColorId = res.getIdentifier("$secondaryColorResName" + "" + entry.value, "color", packageName)
                val sparkleColorId = res.getIdentifier("$sparkleColorResName" + "" + entry.value, "color", packageName)

                colorMap["colorPrimary${entry.key}"] = ContextCompat.getColor(context, primaryColorId)
                colorMap["colorSecondary${entry.key}"] = ContextCompat.getColor(context, secondaryColorId)
                colorMap["colorSparkle${entry.key}"] = ContextCompat.getColor(context, sparkleColorId)
            }
            val isDarkTheme = mode.contains("dark", true)

            return@async AppThemeColors(colorMap,
                isDarkTheme,
                """${primaryColorName},${secondaryColorName},${sparkleColorName},${mode}"""
            )
        }
        // await suspends the caller until the palette is built and rethrows any lookup failure.
        return job.await()
    }

    @Deprecated("Please use updateTheme method. This will be removed in upcoming releases")
    fun  setTheme(light: AppThemeColors, dark: AppThemeColors, bold: AppThemeColors, mode: Mode) {
        this.light = light
        this.dark = dark
        this.bold = bold

        // Any mode other than LIGHT or DARK selects the bold palette.
        this.current = when (mode) {
            Mode.LIGHT -> light
            Mode.DARK -> dark
            else -> bold
        }
    }

    /**
     * All three palettes are built synchronously on the calling thread, with Mode.value supplying
     * each mode string, before setTheme stores them.
     */
    fun  updateTheme(context: Context, primaryColor: ColorEnum, secondaryColor: ColorEnum, sparkleColor: ColorEnum, mode: Mode) {
        setTheme(
            getThemeColors(context, primaryColor.value, secondaryColor.value, sparkleColor.value, Mode.LIGHT.value),
            getThemeColors(
                context,
                primaryColor.value,
                secondaryColor.value,
                sparkleColor.value,
                Mode.DARK.value
            ),
            getThemeColors(context, primaryColor.value, secondaryColor.value, sparkleColor.value, Mode.BOLD.value),
            mode
        )
    }

    /**
     * Passes the private constructor to SingletonHolder, which takes a Context.
     */
    companion object :
        SingletonHolder<ThemeManager, Context>(::ThemeManager)
}
