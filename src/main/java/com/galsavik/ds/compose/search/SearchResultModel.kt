package com.galsavik.ds.compose.search

import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.icon.IconKind

/**
 * Data model representing a single search result item.
 *
 * @property icon The resource ID of the icon to display for the search result item.
 *               Defaults to the favorite icon.
 * @property iconKind The [IconKind] of the icon, specifying the icon style.
 *                    Defaults to [IconKind.DEFAULT].
 * @property label The text label to display for the search result item.
 *                 Defaults to "Quick Link1".
 */
data class SearchResultModel(
    var icon: Int = R.drawable.ic_jds_favorite,
    var iconKind: IconKind = IconKind.DEFAULT,
    var label: String = "Quick Link1"
)
