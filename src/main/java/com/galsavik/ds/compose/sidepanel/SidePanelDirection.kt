package com.galsavik.ds.compose.sidepanel

/**
 * SidePanelDirection enum which will be used for setting values:
 * LEFT - positions the SidePanelModal to the left of the screen, it's default
 * RIGHT - positions the SidePanelModal to the right of the screen
 */
enum class SidePanelDirection(val key: Int,val value: String) {
    LEFT(1, "left"),
    RIGHT(2, "right");
    companion object{
        private val keyMap = SidePanelDirection.values().associateBy { it.key }
        private val valueMap = SidePanelDirection.values().associateBy { it.value }
        /**
         * Unknown or null keys fall back to LEFT, so bad input never throws.
         */
        fun fromKey(key: Int?): SidePanelDirection = keyMap[key] ?: LEFT
        fun fromValue(value: String?): SidePanelDirection = valueMap[value] ?: LEFT
        /**
         * Looks up by ordinal, not key: 0 gives LEFT and 1 gives RIGHT, while fromKey(1) gives
         * LEFT. Throws NoSuchElementException when out of range.
         */
        fun getByValue(value:Int) = values().first { it.ordinal == value }
    }
}
