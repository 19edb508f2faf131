/*
 * Indicator states with a key and a text value. getByValue matches the zero-based ordinal, not
 * key, so 4 gives COMPLETED and 5 throws NoSuchElementException.
 */
package com.galsavik.ds.compose.stepper.utility

enum class JDSIndicatorType(val key: Int, val value: String) {

    CURRENT(1, "current"),
    UPCOMING(2, "upcoming"),
    DISABLED(3, "disabled"),
    ISSUE(4, "issue"),
    COMPLETED(5, "completed");

    companion object {
        fun getByValue(value: Int): JDSIndicatorType {
            return values().first { it.ordinal == value }
        }
    }
}
