package com.galsavik.translation.ui.login.helper

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Shared back arrow tinted white, for use on dark backgrounds.
 */
val backIconContent: @Composable () -> Unit = {
    Icon(Icons.Filled.KeyboardArrowLeft, contentDescription = "Back", tint = Color.White)
}
