/*
 * A menu entry pairing its label text with the action run when chosen.
 */
package com.galsavik.translation.ui.managehistory.model

data class MenuItem(
    val label: String,
    val onClick: () -> Unit
)
