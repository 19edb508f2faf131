package com.galsavik.ds.compose.sidepanel

/**
 * type of block to be rendered under the SidePanelHeader
 */
enum class SidePanelHeaderChildren(val key: Int,val value: String) {
    UNDEFINED(0,"undefined"),
    LIST_BLOCK(1,"listBlock"),
    ACCORDION(2,"accordion"),
    TEXT(3,"text");
    companion object{
        /**
         * Null or unmatched keys give UNDEFINED rather than throwing.
         */
        fun fromKey(key: Int?) = values().find { it.key == key } ?: UNDEFINED
        /**
         * Matches ordinal, which here equals key; throws when no entry matches.
         */
        fun getByValue(value:Int) = values().first { it.ordinal == value }
    }
}
