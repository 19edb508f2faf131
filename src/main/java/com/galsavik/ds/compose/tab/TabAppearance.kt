/*
 * Maps tab appearances to an int key and a string value, with lookups that fall back to NORMAL.
 */
package com.galsavik.ds.compose.tab

enum class TabAppearance(val key: Int, val value: String) {
    NORMAL(1, "normal"),
    TAB_BAR(2, "tab-bar");

    companion object {
        private val map = TabAppearance.values().associateBy(TabAppearance::key)
        private val valueMap = TabAppearance.values().associateBy(TabAppearance::value)
        fun fromKey(key: Int?) = key?.let { map[it] } ?: NORMAL
        fun fromValue(value: String?) = value?.let { valueMap[it] } ?: NORMAL
        /**
         * Matches by ordinal rather than key, so 0 gives NORMAL, and it throws
         * NoSuchElementException when nothing matches.
         */
        fun getByValue(value: Int): TabAppearance {
            return TabAppearance.values().first { it.ordinal == value }
        }
    }
}
