/*
 * Defines twelve tooltip placements, keyed 1 to 12: four sides, each with start, centred and end
 * alignment.
 */
package com.galsavik.ds.compose.tooltip

enum class TooltipPositionEnum(val key: Int, val value: String) {
    RightStart(1, "right-start"),
    Right(2, "right"),
    RightEnd(3, "right-end"),
    LeftStart(4, "left-start"),
    Left(5, "left"),
    LeftEnd(6, "left-end"),
    TopStart(7, "top-start"),
    Top(8, "top"),
    TopEnd(9, "top-end"),
    BottomStart(10, "bottom-start"),
    Bottom(11, "bottom"),
    BottomEnd(12, "bottom-end");


    companion object {
        /**
         * Matches the ordinal, so 1 returns Right although its key is 2.
         */
        fun getByValue(value: Int) = values().first { it.ordinal == value }
    }
}
