package com.galsavik.ds.compose.search

/**
 * A set of [Appearance]s for the search component.
 */
enum class Appearance(
    val key: Int,
    val value: String,
) {
    NORMAL(1, "normal"),
    BOX(1, "box"),
    ;

    /**
     * getByValue matches by ordinal, not key: 0 gives NORMAL, 1 gives BOX, anything else throws
     * NoSuchElementException.
     */
    companion object {
        /**
         * Get [Appearance] by index.
         * @param value Integer index value
         * @return Appearance
         */

        fun getByValue(value: Int): Appearance =
            Appearance.values().first { it.ordinal == value }
    }

}
