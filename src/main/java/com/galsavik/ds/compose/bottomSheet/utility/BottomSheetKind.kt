/*
 * Sheet display kinds, each with a numeric key and a name.
 */
package com.galsavik.ds.compose.bottomSheet.utility

enum class BottomSheetKind(val key: Int, val value: String) {
    OverLay(1, "overlay"),
    Passive(2, "passive");

    companion object {
        /**
         * Matches on ordinal: 0 gives OverLay, 1 gives Passive, and any other value throws
         * NoSuchElementException.
         */
        fun getByValue(value: Int) = BottomSheetKind.values().first { it.ordinal == value }
    }
}
