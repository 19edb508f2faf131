/*
 * Holds one selector entry: label, icon of any type, disabled flag.
 */
package com.galsavik.ds.compose.selector

/**
 * Defaults give an empty label, icon 0, and enabled state.
 */
data class JDSSelectorItem(
    val label:String = "",
    val icon: Any? = 0,
    val disabled: Boolean = false
)
