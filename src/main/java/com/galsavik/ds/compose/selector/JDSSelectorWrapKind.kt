package com.galsavik.ds.compose.selector

enum class JDSSelectorWrapKind(
    val key: Int,
    var value: String
) {
    /**
     * getByValue(1) returns HORIZONTAL; values outside 0..1 throw NoSuchElementException.
     */
    VERTICAL(1, "vertical"),
    HORIZONTAL(2, "horizontal");

    companion object {
        // Looks the entry up by its ordinal position, not by its key.
        fun getByValue(value: Int) = values().first { it.ordinal == value }
    }
}
