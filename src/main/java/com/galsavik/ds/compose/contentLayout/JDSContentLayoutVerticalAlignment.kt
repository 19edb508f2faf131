/*
 * Vertical alignment options. getByValue matches the zero-based ordinal rather than the key, so
 * getByValue(2) returns BOTTOM.
 */
package com.galsavik.ds.compose.contentLayout

enum class JDSContentLayoutVerticalAlignment(val key: Int, val value: String) {
    TOP(1, "top"),
    CENTER(2, "center"),
    BOTTOM(3, "bottom")

    ;

    companion object {
        fun getByValue(value: Int) = values().first { it.ordinal == value }
    }
}
