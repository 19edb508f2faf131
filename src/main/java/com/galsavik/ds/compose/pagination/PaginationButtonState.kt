/*
 * Visual states of a pagination button; getByValue(1) returns Selected, and an unmatched ordinal
 * throws.
 */
package com.galsavik.ds.compose.pagination

enum class PaginationButtonState {
    Default,
    Selected,
    Disabled,
    Truncated;

    companion object {
        fun getByValue(value: Int) = values().first { it.ordinal == value }
    }
}
