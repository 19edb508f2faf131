/*
 * Four image ratio presets, each a key and float value, found by key, exact value or ordinal.
 */
package com.galsavik.ds.compose.card

enum class ImageRatioState(val key: Int, var value: Float) {
    SQUARE(0, 1F),
    WIDE(1, 1.7777778f),
    LANDSCAPE(2, 1.3333334f),
    PORTRAIT(3, 0.8f);

    companion object {
        private val map = values().associateBy(ImageRatioState::key)
        private val valueMap = values().associateBy(ImageRatioState::value)
        /**
         * Null or unknown keys fall back to SQUARE.
         */
        fun fromKey(key: Int?) = map[key] ?: SQUARE
        /**
         * Needs an exact float match, so 1.78f misses WIDE and gives SQUARE.
         */
        fun fromValue(value: Float?) = valueMap[value] ?: SQUARE

        fun getByValue(value: Int) = values().first {
            it.ordinal == value
        }
    }

}
