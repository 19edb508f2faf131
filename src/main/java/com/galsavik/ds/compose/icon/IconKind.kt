package com.galsavik.ds.compose.icon

/**
 * JDS Icon Kind.
 *
 * Use icon kind to set the background of the icon.
 *
 */

enum class IconKind(val key: Int, val value: String) {
    BACKGROUND(1, "background"),
    DEFAULT(2, "default"),
    BACKGROUND_BOLD(3, "background-bold");

    companion object {
        /**
         * Matches on ordinal, not key: getByValue(1) returns DEFAULT, not BACKGROUND whose key is
         * 1. Values outside 0 to 2 throw NoSuchElementException.
         */
        fun getByValue(value: Int) = IconKind.values().first { it.ordinal == value }
    }

}
