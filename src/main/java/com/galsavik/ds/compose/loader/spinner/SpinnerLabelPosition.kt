/*
 * Places the spinner label below the spinner or to its right.
 */
package com.galsavik.ds.compose.loader.spinner

enum class SpinnerLabelPosition(val key: Int, val value: String) {
    BOTTOM(key = 0, value = "bottom"),
    RIGHT(key = 1, value = "right")
    ;

    companion object {
        /**
         * Looks up by ordinal and throws when none matches.
         */
        fun getByValue(value: Int) = values().first { it.ordinal == value }
    }
}
