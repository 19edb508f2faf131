/*
 * Describes one menu entry whose subLinks hold child entries, so items nest into a tree of any
 * depth.
 */
package com.galsavik.ds.compose.header.data

import com.galsavik.ds.compose.accordion.ListBlockAttr

data class MenuItem(
    var title: String = "",
    var titleElement: ListBlockAttr? = null,
    var subLinks: ArrayList<MenuItem> = arrayListOf()
)
