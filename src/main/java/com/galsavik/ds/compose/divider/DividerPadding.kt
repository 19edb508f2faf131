/*
 * Lists the spacing sizes a divider can be padded with, each pairing a dimension resource id with
 * a numbered key.
 */
package com.galsavik.ds.compose.divider

import com.galsavik.ds.compose.R

/** Enum for divider padding sizes. */
enum class DividerPadding(val value: Int, val key: Int) {
    XXS(R.dimen.size_spacing_xxs, 1),
    XS(R.dimen.size_spacing_xs, 2),
    S(R.dimen.size_spacing_s, 3),
    BASE(R.dimen.size_spacing_base, 4),
    M(R.dimen.size_spacing_m, 5),
    L(R.dimen.size_spacing_l, 6),
    XL(R.dimen.size_spacing_xl, 7),
    XXL(R.dimen.size_spacing_xxl, 8),
    HUGE(R.dimen.size_spacing_huge, 9),
    MASSIVE(R.dimen.size_spacing_massive, 10);

    companion object {

        fun getByValue(value: Int): DividerPadding {
            // Matches by zero-based ordinal, not by key, so 0 gives XXS and 9 gives MASSIVE; first
            // throws NoSuchElementException for any other number.
            return values().first { it.ordinal == value }
        }

    }
}
