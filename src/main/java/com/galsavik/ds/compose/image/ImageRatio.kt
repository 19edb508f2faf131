/*
 * Lists aspect ratios as width-over-height floats, and sorts them into two key groups. Two lookup
 * maps are built once; associateBy keeps the last entry for a repeated key, and null or unmatched
 * input gives SQUARE.
 */
package com.galsavik.ds.compose.image

enum class ImageRatio(val key: Int, var value: Float) {
    ROUND(key = 0, value = 1f),
    SQUARE(key = 0, value = 1f),
    HORIZONTAL_4_3(key = 1, value = 4f/3f),
    HORIZONTAL_5_4(key = 1, value = 5f/4f),
    HORIZONTAL_16_9(key = 1, value = 16f/9f),
    VERTICAL_3_4(key = 1, value = 3f/4f),
    VERTICAL_4_5(key = 1, value = 4f/5f),
    VERTICAL_9_16(key = 1, value = 9f/16f);

    companion object {
        private val map = values().associateBy(ImageRatio::key)
        private val valueMap = values().associateBy(ImageRatio::value)
        fun fromKey(key: Int?): ImageRatio {
            // fromKey(0) yields SQUARE and fromKey(1) yields VERTICAL_9_16, since those are the
            // last entries sharing each key.
            return map[key] ?: SQUARE
        }

        fun fromValue(value: Float?): ImageRatio {
            // fromValue(1f) yields SQUARE and never ROUND, because SQUARE is declared later and
            // replaces it in the map. The lookup needs exact float equality.
            return valueMap[value] ?: SQUARE
        }

        // Looks up by ordinal; throws NoSuchElementException when out of range
        fun getByValue(value: Int): ImageRatio {
            return values().first { it.ordinal == value }
        }
    }
}
