/*
 * Draws the first group of footer menu links as a heading item in a lazy list.
 */
package com.galsavik.ds.compose.footer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class FooterLinkColumn1(private val links: ArrayList<ArrayList<FooterMenuItem>>) {

    @Composable
    fun Content(item: LazyItemScope) {
        // The outer list needs at least one group, or this throws IndexOutOfBoundsException.
        HeadingItem(links[0])
    }
}
