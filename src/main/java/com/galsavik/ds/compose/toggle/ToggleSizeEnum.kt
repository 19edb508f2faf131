/*
 * Lists the two toggle sizes; getByValue finds one by zero-based ordinal, not key.
 */
package com.galsavik.ds.compose.toggle

enum class ToggleSizeEnum(val key: Int, val value: String) {
    Default(1, "default"),
    Small(2, "small");

    companion object {
        fun getByValue(value: Int) = values().first { it.ordinal == value }
    }
}
