/*
 * Holds the marketplace title and store entries, and draws them with DownloadTheAppFooter when a
 * lazy list item calls Content.
 */
package com.galsavik.ds.compose.footer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class DownloadTheAppSection(
    private val marketplaceTitle: String,
    private val marketPlaceStores: ArrayList<FooterStorePropsItem>
) {
    @Composable
    fun Content(item: LazyItemScope) {
        // The list reference is passed as stored.
        DownloadTheAppFooter(marketplaceTitle, marketPlaceStores)
    }
}
