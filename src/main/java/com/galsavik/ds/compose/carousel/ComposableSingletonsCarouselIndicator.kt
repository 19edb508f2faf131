/*
 * Holds a reusable composable showing a CarouselIndicator with 1 and totalCount 5.
 */
package com.galsavik.ds.compose.carousel

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@JvmField
var lambda1: @Composable () -> Unit = { CarouselIndicator(Modifier, 1, totalCount = 5) { } }
