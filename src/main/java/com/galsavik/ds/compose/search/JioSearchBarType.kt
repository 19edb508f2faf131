package com.galsavik.ds.compose.search

/**
 * Enum representing the different types of search bars.
 *
 * Each type has a key and a string value.
 *
 * @property key The integer identifier for the search bar type.
 * @property value The string representation of the search bar type.
 */
enum class JioSearchBarType(val key: Int, val value: String) {

    /**
     * Normal search bar type.
     */
    NORMAL(1, "normal"),

    /**
     * Header search bar type.
     */
    HEADER(2, "header");

    /**
     * Lookup compares ordinal, not key: getByValue(0) is NORMAL and getByValue(1) is HEADER, even
     * though their keys are 1 and 2.
     */
    companion object {
        /**
         * Retrieves the [JioSearchBarType] whose ordinal equals the given value.
         *
         * @param value The ordinal of the search bar type.
         * @return The corresponding [JioSearchBarType].
         * @throws NoSuchElementException if no type has the given ordinal.
         */
        fun getByValue(value: Int) = JioSearchBarType.entries.first { it.ordinal == value }
    }
}
