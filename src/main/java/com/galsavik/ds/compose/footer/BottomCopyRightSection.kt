package com.galsavik.ds.compose.footer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class BottomCopyRightSection(
    private val logo: Int,
    private val copyright: String,
    private val bottomLinks: ArrayList<LinkType>,
) {
    @Composable
    fun Content(item: LazyItemScope) {
        // Passes the stored values on unchanged at each recomposition.
        BottomCopyRightFooter(logo, copyright, bottomLinks)
    }
}
