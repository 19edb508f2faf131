package com.galsavik.ds.compose.search

/**
 * Enum representing the different states of a search bar.
 *
 * Each state has a key and a string value.
 *
 * @property key The integer identifier for the state.
 * @property value The string representation of the state.
 */
enum class SearchStates(val key: Int, val value: String) {
    /**
     * The inactive state of the search bar.
     */
    INACTIVE(1, "inactive"),

    /**
     * The state when the search bar is pressed.
     */
    PRESSED(2, "pressed"),

    /**
     * The state when the search bar has focus.
     */
    FOCUS(3, "focus"),

    /**
     * The state when the search bar is active.
     */
    ACTIVE(4, "active"),

    /**
     * The state when the user is typing in the search bar.
     */
    TYPING(5, "typing"),

    /**
     * The disabled state where the search bar cannot be interacted with.
     */
    DISABLED(6, "disabled");
}
