/*
 * Lists the skeleton shapes, each with a numeric key and a string name.
 */
package com.galsavik.ds.compose.loader.skeleton

enum class JDSSkeletonShape(val key: Int, val value: String) {
    CIRCLE(key = 0, value = "circle"),
    SQUARE(key = 1, value = "square"),
    RECTANGLE(key = 2, value = "rectangle"),
    HEADING(key = 3, value = "heading"),
    PARAGRAPH(key = 4, value = "paragraph")
    ;

    companion object {
        /**
         * Matches by ordinal, not key, and throws if no entry matches.
         */
        fun getByValue(value: Int) = values().first { it.ordinal == value }
    }
}
