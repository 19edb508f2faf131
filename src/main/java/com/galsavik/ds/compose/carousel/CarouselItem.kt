/*
 * Pairs a carousel slide's composable content with its title.
 */
package com.galsavik.ds.compose.carousel

import androidx.compose.runtime.Composable

data class CarouselItem(
    val content: @Composable () -> Unit,
    val title: String
)
