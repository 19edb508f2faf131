/*
 * Two card orientations, each a key and lowercase name, found by key, name or ordinal.
 */
package com.galsavik.ds.compose.card

enum class OrientationState(val key: Int, var value: String) {
    VERTICAL(0, "vertical"),
    HORIZONTAL(1, "horizontal");

    companion object {
        private val map = values().associateBy(OrientationState::key)
        private val valueMap = values().associateBy(OrientationState::value)
        /**
         * Null or unknown keys give VERTICAL.
         */
        fun fromKey(key: Int?) = map[key] ?: VERTICAL
        /**
         * Matching is case-sensitive, so "Horizontal" gives VERTICAL.
         */
        fun fromValue(value: String?) = valueMap[value] ?: VERTICAL

        fun getByValue(value: Int) = values().first {
            it.ordinal == value
        }
    }

}
