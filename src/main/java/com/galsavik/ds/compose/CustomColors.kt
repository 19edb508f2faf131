/*
 * Plain color set: content and component colors plus a background list.
 */
package com.galsavik.ds.compose

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class CustomColors(
    val content: Color,
    val component: Color,
    val background: List<Color>
)
