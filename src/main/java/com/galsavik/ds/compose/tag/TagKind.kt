/*
 * Defines three tag kinds, each with a numeric key and a string value; getByValue looks one up by
 * ordinal.
 */
package com.galsavik.ds.compose.tag

enum class TagKind(val key: Int, val value: String) {
    NORMAL(1, "normal"),
    TOGGLE(2, "toggle"),
    FILTER(3, "filter");

    companion object {
        fun getByValue(value: Int): TagKind {
            // Matches on ordinal rather than key, so 0 gives NORMAL and 2 gives FILTER; any other
            // number makes first throw NoSuchElementException.
            return TagKind.values().first { it.ordinal == value }
        }
    }
}
