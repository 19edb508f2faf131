/*
 * Sheet control modes, each with a numeric key and a name.
 */
package com.galsavik.ds.compose.bottomSheet.utility

enum class BottomSheetControlType(val key: Int, val value: String) {
    Normal(1, "normal"),
    Stepper(2, "stepper");

    companion object {
        /**
         * Matches on ordinal, not key: 1 gives Stepper, and 2 throws NoSuchElementException.
         */
        fun getByValue(value: Int) = BottomSheetControlType.values().first { it.ordinal == value }
    }
}
