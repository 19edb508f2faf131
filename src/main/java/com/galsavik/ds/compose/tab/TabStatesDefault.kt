/*
 * Tab states, each with a numeric key and a lowercase name.
 */
package com.galsavik.ds.compose.tab

/** The state of a tab of a default tab row: the selected tab is ACTIVE, the others NORMAL. */
enum class TabStatesDefault(val key: Int, val value: String) {
    NORMAL(1, "normal"),
    ACTIVE(2, "active")
}
