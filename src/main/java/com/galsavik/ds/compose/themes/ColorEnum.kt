/*
 * Enumerates the theme colors, each with a lowercase string key in its value field, matching the
 * constant's name. Twelve base hues come first, then a MIDNIGHT counterpart for each one.
 */
package com.galsavik.ds.compose.themes

enum class ColorEnum(val value: String) {
    CRIMSON("crimson"),
    RED("red"),
    ORANGE("orange"),
    MARIGOLD("marigold"),
    GREEN("green"),
    MINT("mint"),
    SKY("sky"),
    RELIANCE("reliance"),
    NAVI("navi"),
    PURPLE("purple"),
    VIOLET("violet"),
    PINK("pink"),
    /**
     * From here, each constant repeats a base hue above in the same order, and its value adds a
     * _midnight suffix.
     */
    CRIMSON_MIDNIGHT("crimson_midnight"),
    RED_MIDNIGHT("red_midnight"),
    ORANGE_MIDNIGHT("orange_midnight"),
    MARIGOLD_MIDNIGHT("marigold_midnight"),
    GREEN_MIDNIGHT("green_midnight"),
    MINT_MIDNIGHT("mint_midnight"),
    SKY_MIDNIGHT("sky_midnight"),
    RELIANCE_MIDNIGHT("reliance_midnight"),
    NAVI_MIDNIGHT("navi_midnight"),
    PURPLE_MIDNIGHT("purple_midnight"),
    VIOLET_MIDNIGHT("violet_midnight"),
    PINK_MIDNIGHT("pink_midnight")
}
