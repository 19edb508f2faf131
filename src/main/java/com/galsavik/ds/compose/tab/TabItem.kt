/*
 * Describes one tab: its label, icon, children, disabled flag and display state.
 */
package com.galsavik.ds.compose.tab

data class TabItem(
    var label: String,
    var icon: Any = 0,
    var disabled: Boolean = false,
    var children: Any = 0,
    var state: TabStatesDefault = TabStatesDefault.NORMAL,
)
