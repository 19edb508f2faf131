/*
 * Spinner sizes with keys; getByValue finds an entry by ordinal and throws when out of range.
 */
package com.galsavik.ds.compose.loader.spinner

enum class SpinnerSize(val key: Int, val value: String) {
    SMALL(key = 0, value = "small"),
    MEDIUM(key = 1, value = "medium")
    ;

    companion object {
        fun getByValue(value: Int) = values().first { it.ordinal == value }
    }
}
