/*
 * Pairs an integer threshold with a Compose colour as a plain value.
 */
package com.galsavik.translation.ui.helper

import androidx.compose.ui.graphics.Color

data class ProgressThreshold(
    val threshold: Int,
    val color: Color
)
