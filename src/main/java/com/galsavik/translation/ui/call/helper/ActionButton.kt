/*
 * Holds one call-screen button: its color, label, action key and icon.
 */
package com.galsavik.translation.ui.call.helper

import androidx.compose.ui.graphics.Color

data class ActionButton(
    val color: Color,
    val text: String,
    val action: String,
    val imageRes: Int,
)
