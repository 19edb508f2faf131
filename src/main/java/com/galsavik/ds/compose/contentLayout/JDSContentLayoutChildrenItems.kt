/*
 * Pairs an optional composable content lambda, empty by default, with the Alignment that places
 * it.
 */
package com.galsavik.ds.compose.contentLayout

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

data class JDSContentLayoutChildrenItems(
    val composableItem: (@Composable () -> Unit)? = {},
    val alignment: Alignment
)
