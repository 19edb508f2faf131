package com.galsavik.ds.compose.selector

enum class JDSSelectorKind(
    val key: Int,
    var value: String
) {
    /**
     * Keys start at 1 but ordinals at 0, so getByValue(1) returns ICON, not LABEL.
     */
    LABEL(1, "Label"),
    ICON(2, "Icon"),
    LABEL_ICON(3, "Label & Icon");

    companion object {
        // Looks the entry up by its ordinal position, not by its key.
        fun getByValue(value: Int) = values().first { it.ordinal == value }
    }
}
