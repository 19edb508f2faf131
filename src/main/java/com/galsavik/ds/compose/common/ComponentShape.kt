/*
 * Maps numeric or text shape codes to shape entries through lookup tables built once.
 */
package com.galsavik.ds.compose.common

/**
 * Used to specify the shape of a component. Rectangle is the default.
 */
public enum class ComponentShape(val key: Int, val value: String) {
    Rectangle(1, "rectangle"),
    Circle(2, "circle"),
    Square(3, "square"),
    Heading(4, "heading"),
    Paragraph(5, "paragraph");

    companion object {
        /**
         * A null key or a key with no entry, such as 9, yields Rectangle rather than failing.
         */
        fun fromKey(key: Int?): ComponentShape {
            return key?.let { keyMap[it] } ?: Rectangle
        }

        fun fromValue(value: String?): ComponentShape {
            return value?.let { valueMap[it] } ?: Rectangle
        }

        /**
         * Every entry has a distinct key and value, so associateBy drops none of them.
         */
        private val keyMap = ComponentShape.values().associateBy { it.key }
        private val valueMap = ComponentShape.values().associateBy { it.value }
    }
}
