package com.galsavik.ds.compose.extentions

import androidx.compose.ui.graphics.Color

/**
 * Parses a colour code such as "#fff50031" or "#f50031" (the palette and badge colours are kept
 * as strings). An empty or malformed code gives transparent, so a missing badge colour draws
 * nothing instead of crashing the screen.
 */
fun String.color(): Color =
    runCatching { Color(android.graphics.Color.parseColor(this)) }.getOrDefault(Color.Transparent)
