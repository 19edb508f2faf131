/*
 * Maps toast action kinds to integer keys and string values, with key and string lookups that fall
 * back to Close on null or unknown input.
 */
package com.galsavik.ds.compose.toastNotification

enum class NotificationActionKind(val key: Int, var value: String) {

    Close(1, "close"),
    CTA(2,"cta"),
    TERTIARY_CTA(3,"tertiarycta");

    companion object {
        private val map = values().associate { anchor -> anchor.key to anchor }

        private val valueMap = values().associate { anchor -> anchor.value to anchor }

        fun fromKey(key: Int?): NotificationActionKind = map[key] ?: Close
        fun fromValue(value: String?): NotificationActionKind = valueMap[value] ?: Close

        /**
         * Matches by ordinal, not key, so getByValue(0) and fromKey(1) both give Close; an
         * unmatched index throws.
         */
        fun getByValue(value: Int): NotificationActionKind = NotificationActionKind.values()
            .first { it.ordinal == value }

    }
}
