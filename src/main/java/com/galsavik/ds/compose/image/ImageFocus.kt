/*
 * Maps image focus positions to Compose alignments and back. fromValue looks up an alignment in a
 * map built once when the class loads, and gives CENTER for null or unmatched input. getByValue
 * instead picks an entry by its declaration order.
 */
package com.galsavik.ds.compose.image

import androidx.compose.ui.Alignment

enum class ImageFocus(val key: Int, var alignment: Alignment) {
    LEFT(key = 0, alignment = Alignment.CenterStart),
    RIGHT(key = 0, alignment = Alignment.CenterEnd),
    TOP(key = 1, alignment = Alignment.TopCenter),
    BOTTOM(key = 1, alignment = Alignment.BottomCenter),
    CENTER(key = 1, alignment = Alignment.Center);

    companion object {
        private val valueMap = values().associateBy(ImageFocus::alignment)
        fun fromValue(alignment: Alignment?): ImageFocus {
            return valueMap[alignment] ?: CENTER
        }

        // Looks up by ordinal; throws NoSuchElementException when out of range
        fun getByValue(value: Int): ImageFocus {
            return values().first { it.ordinal == value }
        }
    }
}
