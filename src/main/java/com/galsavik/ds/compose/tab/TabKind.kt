/*
 * Maps integer keys and string values to tab kinds, falling back to LABEL when nothing matches.
 */
package com.galsavik.ds.compose.tab

enum class TabKind(val key: Int, val value: String) {
    LABEL(1, "label"),
    LABEL_ICON(2, "label_icon");

    companion object {
        private val map = values().associateBy(TabKind::key)
        private val valueMap = values().associateBy(TabKind::value)
        fun fromKey(key: Int?) = map[key] ?: LABEL
        fun fromValue(value: String?) = valueMap[value] ?: LABEL
        /**
         * Matches on the zero-based ordinal, not on key, so 0 gives LABEL; a value with no match
         * throws NoSuchElementException.
         */
        fun getByValue(value:Int) = values().first { it.ordinal==value }
    }
}
