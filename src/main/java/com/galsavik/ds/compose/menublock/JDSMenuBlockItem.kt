/*
 * Holds one menu block item's label, value, prefix and disabled and selected flags.
 */
package com.galsavik.ds.compose.menublock

/**
 * The type defaults to "ENTRY" and the untyped prefix defaults to 0.
 */
data class JDSMenuBlockItem (
    val type: String? = "ENTRY",
    val label: String = "",
    val value: String = "",
    val prefix: Any? = 0,
    val disabled: Boolean = false,
    val selected: Boolean = false
)
