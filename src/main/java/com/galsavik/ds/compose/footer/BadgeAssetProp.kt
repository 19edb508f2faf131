/*
 * Holds an image source and its alt text; by default the source is a fixed asset address and alt
 * is empty.
 */
package com.galsavik.ds.compose.footer

data class BadgeAssetProp(
    val src: String = "https://assets.example/Client/Common/Android/img_booklabtest.pn",
    val alt: String = "",
) {
    override fun toString(): String {
        return "BadgeAssetProp(src=$src, alt=$alt)"
    }
}
