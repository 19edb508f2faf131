package com.galsavik.ds.compose.search

/**
 * Enum representing different states for the search bar, such as full and icon.
 *
 * @property key The identifier for the state.
 * @property value The string representation of the state.
 */
enum class State(val key: Int, val value: String) {
    /**
     * The full state of the search bar.
     */
    FULL(1, "full"),

    /**
     * The icon state of the search bar.
     */
    ICON(1, "icon");

    /**
     * FULL and ICON both have key 1, so key cannot tell them apart; lookup goes by ordinal
     * instead.
     */
    companion object {
        /**
         * Returns the State enum constant whose ordinal equals the given value.
         *
         * @param value The ordinal to look up.
         * @return The matching State constant.
         *
         * @throws NoSuchElementException if no state has the given ordinal.
         */
        fun getByValue(value: Int) = State.entries.first { it.ordinal == value }
    }
}
