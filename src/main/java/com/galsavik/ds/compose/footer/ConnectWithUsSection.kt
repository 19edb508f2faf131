/*
 * Holds a social title and its icon links, and draws them with ConnectWithUsFooter inside a lazy
 * list item.
 */
package com.galsavik.ds.compose.footer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class ConnectWithUsSection(
    private val socialTitle: String,
    private val socialLinks: ArrayList<IconLinkType>
) {
    @Composable
    fun Content(item: LazyItemScope) {
        // Both values come only from the constructor.
        ConnectWithUsFooter(socialTitle, socialLinks)
    }
}
