/*
 * Margin positions with a key and a string value. getByValue matches the zero-based ordinal, so
 * getByValue(0) returns VERTICAL.
 */
package com.galsavik.ds.compose.contentLayout

enum class JDSContentLayoutMarginPosition(val key: Int, val value: String) {
    VERTICAL(1, "vertical"),
    TOP(2, "top"),
    BOTTOM(3, "bottom");

    companion object {
        fun getByValue(value: Int) = values().first { it.ordinal == value }
    }
}
