/*
 * Defines carousel actions with a numeric key and string value; getByValue matches declaration
 * order (ordinal).
 */
package com.galsavik.ds.compose.carousel

enum class CarouselAction(val key: Int, val value: String) {
    NEXT(1, "next"),
    PREV(2, "prev"),
    MANUAL(2, "manual"),
    AUTO(2, "auto");

    companion object {
        fun getByValue(value: Int) = values().first { it.ordinal == value }
    }
}
