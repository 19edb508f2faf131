/*
 * Maps an integer key or a string value to a toast prefix kind, and both lookups fall back to ICON
 * when nothing matches.
 */
package com.galsavik.ds.compose.toast.utility

enum class ToastPrefixType(val key: Int, var value: String) {

    ICON(0, "icon"),
    Avatar(1, "avatar");
    companion object {
        private val map = entries.associateBy(ToastPrefixType::key)
        fun fromKey(key: Int?): ToastPrefixType = map[key] ?: ICON

        /**
         * Matches by ordinal and throws NoSuchElementException when no constant has that ordinal.
         */
        fun getByValue(value: Int) = values().first { it.ordinal == value }

        private val valueMap = entries.associateBy(ToastPrefixType::value)
        fun fromValue(value: String?): ToastPrefixType = valueMap[value] ?: ICON
    }
}
