/*
 * Lists logo kinds; getByValue matches the ordinal, not key, so 0 gives UNDEFINED, 1 gives NULL,
 * and anything outside 0..2 throws NoSuchElementException.
 */
package com.galsavik.ds.compose.header.data

enum class Logo(val key: Int, val value: String) {
    UNDEFINED(1, "undefined"),
    NULL(1, "null"),
    IMAGE(2, "image");

    companion object {
        fun getByValue(value: Int): Logo =
            values().first { it.ordinal == value }
    }
}
