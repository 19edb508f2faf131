/*
 * Maps integer keys and string values to notification prefix kinds, falling back to ICON for null
 * or unknown input.
 */
package com.galsavik.ds.compose.nudge.utility

enum class NotificationPrefixType(val key: Int, var value: String) {
    ICON(0, "icon"),
    Avatar(1, "avatar");

    companion object {
        /**
         * Matches by ordinal rather than key, and throws when nothing matches.
         */
        fun getByValue(value: Int): NotificationPrefixType =
            NotificationPrefixType.values().first { it.ordinal == value }

        private val map = NotificationPrefixType.values().associateBy(NotificationPrefixType::key)
        private val valueMap = NotificationPrefixType.values().associateBy(NotificationPrefixType::value)
        fun fromKey(key: Int?): NotificationPrefixType = map[key] ?: ICON
        fun fromValue(value: String?): NotificationPrefixType = valueMap[value] ?: ICON
    }
}
