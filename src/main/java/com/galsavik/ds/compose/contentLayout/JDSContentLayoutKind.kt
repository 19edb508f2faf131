/*
 * Layout kinds that select the width formula in calculateAllowedMaxWidth, each with a numeric key
 * and a string value. getByValue matches the zero-based ordinal rather than the key, so
 * getByValue(1) returns ONE_COL_EVEN. Any number without a match throws NoSuchElementException.
 */
package com.galsavik.ds.compose.contentLayout

enum class JDSContentLayoutKind(val key: Int, val value: String) {
    FULL_WIDTH(1, "full_width"),
    ONE_COL_EVEN(2, "one_col_even"),
    TWO_COL_EVEN(3, "two_col_even"),
    THREE_COL_EVEN(4, "three_col_even"),
    FOUR_COL_EVEN(5, "four_col_even"),
    THREE_COL_FOCUS_CENTRE(6, "three_col_focus_centre"),
    TWO_COL_OFFSET_RIGHT(7, "two_col_offset_right"),
    TWO_COL_OFFSET_HEAVYLEFT(8, "two_col_offset_heavyleft"),
    TWO_COL_OFFSET_HEAVYRIGHT(9, "two_col_offset_heavyright"),
    TWO_COL_OVERFLOW(10, "two_col_overflow"),
    THREE_COL_OVERFLOW(11, "three_col_overflow"),
    FOUR_COL_OVERFLOW(12, "four_col_overflow");

    companion object {
        fun getByValue(value: Int) = values().first { it.ordinal == value }
    }
}
