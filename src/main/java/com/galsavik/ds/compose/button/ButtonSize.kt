/*
 * Lists the three button sizes with their spacing tokens, and provides a lookup from a number to a
 * size.
 */
package com.galsavik.ds.compose.button

import androidx.annotation.DimenRes
import com.galsavik.ds.compose.R

/**
 * The sizes of a [JDSButton]. The values are dimension resource ids, resolved at composition
 * time, so a button follows the spacing tokens of the design system: padding around the label,
 * the icon size, and the padding around an icon-only button.
 */
enum class ButtonSize(
    val key: Int,
    val value: String,
    @DimenRes val horizontalPaddingValues: Int,
    @DimenRes val verticalPaddingValues: Int,
    @DimenRes val iconSize: Int,
    @DimenRes val iconButtonPadding: Int,
) {
    /**
     * Horizontal padding, vertical padding and icon-only padding grow with each size. The icon
     * grows from m to l and then stays at l, so MEDIUM and LARGE share one icon size.
     */
    SMALL(1, "small", R.dimen.size_spacing_base, R.dimen.size_spacing_xs, R.dimen.size_spacing_m, R.dimen.size_spacing_xs),
    MEDIUM(2, "medium", R.dimen.size_spacing_m, R.dimen.size_spacing_s, R.dimen.size_spacing_l, R.dimen.size_spacing_s),
    LARGE(3, "large", R.dimen.size_spacing_l, R.dimen.size_spacing_base, R.dimen.size_spacing_l, R.dimen.size_spacing_base);

    /**
     * getByValue(1) gives MEDIUM, not SMALL, even though SMALL's key is 1. A value outside 0 to 2
     * makes first throw NoSuchElementException.
     */
    companion object {
        /** Matches the zero-based ordinal, like the other size enums. */
        fun getByValue(value: Int): ButtonSize = values().first { it.ordinal == value }
    }
}
