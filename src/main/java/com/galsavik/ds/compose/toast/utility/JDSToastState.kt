/*
 * Defines toast lifecycle states with numeric and text keys, and looks up a state from either key,
 * falling back to WAITING when there is no match.
 */
package com.galsavik.ds.compose.toast.utility

enum class JDSToastState(val key: Int, var value: String) {
    WAITING(0, "waiting"),
    ACTIVE(1, "active"),
    CLOSE(2, "close");

    companion object {
        private val map = values().associateBy(JDSToastState::key)
        private val valueMap = values().associateBy(JDSToastState::value)
        fun fromKey(key: Int?) = map[key] ?: WAITING
        fun fromValue(value: String?) = valueMap[value] ?: WAITING

        /**
         * Matches by ordinal rather than by key, and throws NoSuchElementException when nothing
         * matches, for example getByValue(3).
         */
        fun getByValue(value: Int): JDSToastState = values().first { it.ordinal == value }
    }
}
