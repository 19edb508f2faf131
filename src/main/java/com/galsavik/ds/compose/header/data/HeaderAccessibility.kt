/*
 * Holds one string per header slot, from prefix through suffix; each defaults to its own property
 * name, so an unset label equals its slot name.
 */
package com.galsavik.ds.compose.header.data

data class HeaderAccessibility(
    val prefix: String = "prefix",
    val navigationDrawer: String = "navigationDrawer",
    val logoIcon: String = "logoIcon",
    val logoTitle: String = "logoTitle",
    val titleIcon: String = "titleIcon",
    val titleText: String = "titleText",
    val search: String = "search",
    val utilityIcon: String = "utilityIcon",
    val avatar: String = "avatar",
    val suffix: String = "suffix"
)
