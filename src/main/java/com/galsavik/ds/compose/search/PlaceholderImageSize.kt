package com.galsavik.ds.compose.search

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Enum representing the size of the placeholder image in a search bar.
 *
 * @property key The integer identifier for the image size.
 * @property value The size of the image in Dp.
 */
enum class PlaceholderImageSize(val key: Int, val value: Dp) {
    /**
     * Large placeholder image size (24dp).
     */
    LARGE(1, 24.dp),

    /**
     * Small placeholder image size (16dp).
     */
    SMALL(2, 16.dp)
}
