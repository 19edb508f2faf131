/*
 * Horizontal alignment options. getByValue matches the zero-based ordinal rather than the key, so
 * getByValue(1) returns CENTER.
 */
package com.galsavik.ds.compose.contentLayout

enum class JDSContentLayoutHorizontalAlignment(val key: Int, val value: String) {
    LEFT(1, "left"),
    CENTER(2, "center"),
    RIGHT(3, "right")

    ;

    companion object {
        fun getByValue(value: Int) = values().first { it.ordinal == value }
    }
}
