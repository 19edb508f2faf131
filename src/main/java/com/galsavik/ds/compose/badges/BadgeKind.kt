/*
 * Defines two badge kinds, each pairing an integer key with a string value, plus a position-based
 * lookup.
 */
package com.galsavik.ds.compose.badges

import java.util.NoSuchElementException

enum class BadgeKind(val key: Int, val value: String) {
    NORMAL(1, "normal"),
    SERVICE(2, "service");

    companion object {
        /**
         * Matches by ordinal, not key: 0 gives NORMAL, 1 gives SERVICE, anything else throws
         * NoSuchElementException.
         */
        fun getByValue(value: Int): BadgeKind {
            values().forEach {
                if (it.ordinal == value) {
                    return it
                }
            }
            throw NoSuchElementException("Array contains no element matching the predicate.")
        }
    }
}
