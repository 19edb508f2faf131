package com.galsavik.ds.compose.modal

/**
 * Enum to store JDS Dialog Kind.
 */
enum class DialogKind (val key: Int, var value: String) {
    DIALOG(0, "dialog"),
    ACKNOWLEDGEMENT(1, "acknowledgement"),
    INFORMATIONAL(2, "informational");

    companion object {

        /**
         * Retrieves a [DialogKind] based on the given integer key,
         * using a precomputed map for efficient lookup.
         *
         * @param key The integer key associated with a [DialogKind].
         * @return The matching [DialogKind] if found; otherwise, returns the default [DIALOG].
         */
        fun fromKey(key: Int?): DialogKind {
            return map[key] ?: DIALOG
        }
        /**
         * Built once from each entry's value at init; reassigning a var value later leaves both
         * lookup maps stale.
         */
        private val map = DialogKind.values().associateBy(DialogKind::key)

        /**
         * Finds and returns a [DialogKind] that matches the given string value.
         * If no match is found, or if the value is null, it returns the default [DIALOG] kind.
         *
         * @param value The string value to match against a [DialogKind].
         * @return The matching [DialogKind] if found, otherwise the default [DIALOG].
         */
        fun fromValue(value: String?): DialogKind {
            return valueMap[value] ?: DIALOG
        }

        private val valueMap = DialogKind.values().associateBy(DialogKind::value)

        /**
         * Returns the [DialogKind] whose ordinal equals [value].
         *
         * @throws NoSuchElementException if no entry has that ordinal.
         */
        fun getByValue(value: Int): DialogKind {
            // Ordinals equal keys here, so this agrees with fromKey but throws on 3 instead of
            // falling back to DIALOG.
            return values().first { it.ordinal == value }
        }
    }
}
