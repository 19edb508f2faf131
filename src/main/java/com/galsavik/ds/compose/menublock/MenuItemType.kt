package com.galsavik.ds.compose.menublock

/**
 * This file defines the `MenuItemType` enum, representing different types of MenuBlock items.
 */
enum class MenuItemType (val key: Int, val value: String) {

    ENTRY(1, "entry"),
    DIVIDER(2, "divider");

    companion object {
        /**
         * Returns the [MenuItemType] whose ordinal equals [value].
         *
         * @throws NoSuchElementException if no entry has that ordinal.
         */
        fun getByValue(value: Int): MenuItemType {
            // Matches ordinal, not key: 0 gives ENTRY, 1 gives DIVIDER, and key 2 throws.
            return values().first { it.ordinal == value }
        }
    }
}
