/*
 * Lists the sides a divider's padding can apply to, each with a name and a numbered key.
 */
package com.galsavik.ds.compose.divider

/** Enum for divider padding positions. */
enum class PaddingPosition(val value: String, val key: Int) {

    All("all", 1),
    VERTICAL("vertical", 2),
    HORIZONTAL("horizontal", 3),
    LEFT("left", 4),
    RIGHT("right", 5),
    TOP("top", 6),
    BOTTOM("bottom", 7),
    NONE("none", 8);

    companion object {

        fun getByValue(value: Int): PaddingPosition {
            // Matches by ordinal: 0 gives All, 7 gives NONE, and other numbers throw.
            return values().first { it.ordinal == value }
        }

    }
}
