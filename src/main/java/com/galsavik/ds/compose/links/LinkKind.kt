/*
 * Maps each link style to a numeric key and a string name. fromKey and fromValue fall back to
 * DEFAULT for null or unknown input, while getByValue throws for an ordinal outside 0..1.
 */
package com.galsavik.ds.compose.links

enum class LinkKind(val key: Int, val value: String) {
    DEFAULT(1, "default"),
    RICH_TEXT(2, "rich-text");

    companion object {
        private val keyMap = values().associateBy(LinkKind::key)
        fun fromKey(key: Int?): LinkKind = keyMap[key] ?: DEFAULT

        private val valueMap =
            values().associateBy(LinkKind::value)

        fun fromValue(value: String?): LinkKind {
            return valueMap[value] ?: DEFAULT
        }

        // Looks the kind up by its ordinal position
        fun getByValue(value: Int): LinkKind = values().first { it.ordinal == value }
    }

}
