/*
 * Maps semantic states to integer keys and string values, with key and string lookups that return
 * SUCCESS for null or unknown input.
 */
package com.galsavik.ds.compose.toastNotification

enum class NotificationSemanticState(val key: Int, var value: String) {
    SUCCESS(0, "success"),
    WARNING(1, "warning"),
    ERROR(2,"error");

    companion object {
        private val map = NotificationSemanticState.values().associate { anchor -> anchor.key to anchor }

        private val valueMap = NotificationSemanticState.values().associate { anchor -> anchor.value to anchor }

        /**
         * fromKey(5) and fromKey(null) both give SUCCESS, the same result as fromKey(0).
         */
        fun fromKey(key: Int?): NotificationSemanticState = map[key] ?: SUCCESS
        fun fromValue(value: String?): NotificationSemanticState = valueMap[value] ?: SUCCESS

        /**
         * Looks up by ordinal; an index outside 0 to 2 throws NoSuchElementException.
         */
        fun getByValue(value: Int): NotificationSemanticState = NotificationSemanticState.values()
            .first { it.ordinal == value }

    }
}
