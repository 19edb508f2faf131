/*
 * Defines three input-field sizes, each with an integer key and a string value.
 */
package com.galsavik.ds.compose.inputField

enum class InputFieldSize(val key: Int, var value: String) {
    SMALL(0, "small"),
    MEDIUM(1, "medium"),
    LARGE(2, "large");

    companion object {
        /**
         * Throws NoSuchElementException for ordinals outside 0 to 2.
         */
        fun getByValue(value: Int) = values().first { it.ordinal == value }
    }
}
