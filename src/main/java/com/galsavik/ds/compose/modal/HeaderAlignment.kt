package com.galsavik.ds.compose.modal

enum class HeaderAlignment (val key: Int, var value: String) {
    LEFT(0, "left"),
    /**
     * Shares key 0 with LEFT; associateBy keeps the last entry, so fromKey(0) returns CENTER.
     */
    CENTER(0, "center"),
    RIGHT(1, "right");

    companion object {
        /**
         * Retrieves a [HeaderAlignment] based on the given integer key,
         * using a precomputed map for efficient lookup.
         *
         * @param key The integer key associated with a [HeaderAlignment].
         * @return The matching [HeaderAlignment] if found; otherwise, returns the default [LEFT].
         */
        fun fromKey(key: Int?): HeaderAlignment {
            // Only keys 0 (CENTER) and 1 (RIGHT) resolve; any other key or null yields LEFT.
            return map[key] ?: LEFT
        }
        private val map = HeaderAlignment.values().associateBy(HeaderAlignment::key)

        /**
         * Finds and returns a [HeaderAlignment] that matches the given string value.
         * If no match is found, or if the value is null, it returns the default [LEFT].
         *
         * @param value The string value to match against a [HeaderAlignment].
         * @return The matching [HeaderAlignment] if found, otherwise the default [LEFT].
         */
        fun fromValue(value: String?): HeaderAlignment {
            return valueMap[value] ?: LEFT
        }

        private val valueMap = HeaderAlignment.values().associateBy(HeaderAlignment::value)

        /**
         * Returns the [HeaderAlignment] whose ordinal equals [value].
         *
         * @throws NoSuchElementException if no entry has that ordinal.
         */
        fun getByValue(value: Int): HeaderAlignment {
            // Ordinals 0, 1, 2 differ from keys, so 1 gives CENTER here but RIGHT in fromKey.
            return values().first { it.ordinal == value }
        }
    }
}
