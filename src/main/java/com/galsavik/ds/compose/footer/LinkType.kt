/*
 * Describes a link by title, target and new-tab flag.
 */
package com.galsavik.ds.compose.footer

/**
 * The title defaults to a single space rather than empty, and links open in a new tab unless told
 * otherwise.
 */
data class LinkType(
    val title: String = " ",
    val href: String = "",
    val newTab: Boolean = true,
)
