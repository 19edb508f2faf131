package com.galsavik.ds.compose.icon

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The sizes of an [JDSIcon].
 *
 * [iconOnly] gives the sizes in dp.
 * [iconWithBackground] gives the icon and background sizes in dp if icon is inside a background.
 */
enum class IconSize(val key: Int, val value: String) {
    /** 16dp (16dp with background). */
    S(1, "small"),

    /** 24dp (16dp with background). */
    M(2, "medium"),

    /** 32dp (24dp with background). */
    L(3, "large"),

    /** 40dp (28dp with background). */
    XL(4, "xlarge"),

    /** 48dp (32dp with background). */
    XXL(5, "xxlarge");

    /**
     * background defaults to 0dp, meaning no background.
     */
    internal data class SizeDimensions(val icon: Dp, val background: Dp = 0.dp)

    internal fun iconOnly(): SizeDimensions = when (this) {
        S -> SizeDimensions(16.dp)
        M -> SizeDimensions(24.dp)
        L -> SizeDimensions(32.dp)
        XL -> SizeDimensions(40.dp)
        XXL -> SizeDimensions(48.dp)
    }

    /**
     * The background of each step equals that step's iconOnly size. For example, L draws a 24dp
     * icon on a 32dp background. S gets no background, so its background stays 0dp.
     */
    internal fun iconWithBackground(): SizeDimensions = when (this) {
        S -> SizeDimensions(16.dp)
        M -> SizeDimensions(16.dp, 24.dp)
        L -> SizeDimensions(24.dp, 32.dp)
        XL -> SizeDimensions(28.dp, 40.dp)
        XXL -> SizeDimensions(32.dp, 48.dp)
    }

    companion object {
        fun getByValue(value: Int): IconSize {
            // Matches on the zero-based ordinal, not on key: 0 gives S and 4 gives XXL. A value
            // outside 0..4 throws NoSuchElementException.
            return values().first{ it.ordinal == value }
        }
    }
}
