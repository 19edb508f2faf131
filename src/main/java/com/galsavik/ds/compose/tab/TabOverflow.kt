/*
 * Lists tab overflow modes; getByValue picks one by zero-based ordinal and throws when none
 * matches.
 */
package com.galsavik.ds.compose.tab

enum class TabOverflow(key: Int, value: String) {
    FIT(1, "fit"),
    SCROLL(2, "scroll");
    companion object {
        fun getByValue(value:Int) = values().first { it.ordinal==value }
    }
}
