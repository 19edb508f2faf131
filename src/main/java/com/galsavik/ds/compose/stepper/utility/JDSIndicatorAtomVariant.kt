/*
 * Stepper indicator styles. getByValue matches the zero-based ordinal, not key, so 0 gives
 * NUMBERED and 3 throws NoSuchElementException.
 */
package com.galsavik.ds.compose.stepper.utility

enum class JDSIndicatorAtomVariant(val key: Int, val value: String) {

    NUMBERED(1, "numbered"),
    DOT(2, "dot"),
    ICON(3, "icon");

    companion object {
        fun getByValue(value: Int): JDSIndicatorAtomVariant {
            return values().first { it.ordinal == value }
        }
    }
}
