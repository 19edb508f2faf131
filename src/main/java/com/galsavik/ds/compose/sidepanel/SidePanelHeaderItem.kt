/*
 * Header item kinds, each keyed by an integer; null or unknown keys resolve to UNDEFINED.
 */
package com.galsavik.ds.compose.sidepanel

/**
 * SidePanelHeader-Item
 *
 */

enum class SidePanelHeaderItem(val key: Int, val value: String) {

    UNDEFINED(0, "undefined"),
    TITLE(1, "title"),
    USER(2, "user"),
    SUBTITLE(3, "subtitle") ;
    companion object{
        fun fromKey(key: Int?) = values().find { it.key == key } ?: UNDEFINED
        /**
         * Matches by ordinal, which equals key here; throws when nothing matches.
         */
        fun getByValue(value:Int) = values().first { it.ordinal == value }
    }
}
