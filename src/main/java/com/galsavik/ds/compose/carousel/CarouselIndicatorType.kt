/*
 * Defines indicator styles with key and value; getByValue selects a constant by ordinal.
 */
package com.galsavik.ds.compose.carousel

enum class CarouselIndicatorType(val key: Int, val value: String) {
    DOT(1, "dot"),
    LABEL(2, "label"),
    NONE(2, "none");

    companion object {
        fun getByValue(value: Int) = values().first { it.ordinal == value }
    }
}
