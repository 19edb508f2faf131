/*
 * Maps toast preview kinds to integer keys and string values, with key and string lookups that
 * fall back to Semantic on null or unknown input.
 */
package com.galsavik.ds.compose.toastNotification

enum class NotificationPreviewKind(val key: Int, var value: String) {
    Informative(0, "informative"),
    Semantic(1, "semantic"),
    Service(2,"service");

    companion object {
        private val map = values().associate { anchor -> anchor.key to anchor }

        private val valueMap = values().associate { anchor -> anchor.value to anchor }

        fun fromKey(key: Int?): NotificationPreviewKind = map[key] ?: Semantic
        fun fromValue(value: String?): NotificationPreviewKind = valueMap[value] ?: Semantic

        /**
         * Matches by ordinal, which equals key here, but throws NoSuchElementException instead of
         * falling back.
         */
        fun getByValue(value: Int): NotificationPreviewKind = NotificationPreviewKind.values()
            .first { it.ordinal == value }

    }
}
