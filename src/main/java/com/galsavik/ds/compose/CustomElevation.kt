/*
 * Pair of elevations: one at rest and one while pressed.
 */
package com.galsavik.ds.compose

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp

@Immutable
data class CustomElevation(
    val default: Dp,
    val pressed: Dp,
)
