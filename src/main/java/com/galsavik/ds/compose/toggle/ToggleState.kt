/*
 * Defines seven toggle states, each pairing a numeric key with a label string.
 */
package com.galsavik.ds.compose.toggle

enum class ToggleState(val key: Int, val value: String) {
    NORMAL(1, "normal"),
    PRESSED(2, "Pressed"),
    FOCUSED(3, "focused"),
    DISABLED(4, "disabled"),
    SUCCESS(5, "success"),
    ERROR(6, "Error"),
    WARNING(7, "warning");

    companion object {
        /**
         * Matches the ordinal, so 0 gives NORMAL; input with no match throws
         * NoSuchElementException.
         */
        fun getByValue(value: Int) = values().first { it.ordinal == value }
    }
}
