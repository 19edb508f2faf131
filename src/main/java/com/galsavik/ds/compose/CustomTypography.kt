/*
 * Holds the two text styles, body and title, that the design system's composables read.
 */
package com.galsavik.ds.compose

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle

@Immutable
data class CustomTypography(
        val body : TextStyle,
        val title : TextStyle
)
