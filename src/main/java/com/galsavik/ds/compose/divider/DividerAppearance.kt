package com.galsavik.ds.compose.divider

enum class DividerAppearance(val value: String, val orientation: String) {
    HORIZONTAL(value = "0", orientation = "horizontal"),
    VERTICAL(value = "1", orientation = "vertical");

    companion object {
        // Matches against the ordinal, which lines up with each entry's value
        fun getByValue(value: Int): DividerAppearance {
            // Any value outside 0..1 finds no entry, and first throws NoSuchElementException;
            // reordering entries changes the mapping.
            return DividerAppearance.values().first { it.ordinal == value }
        }
    }
}
