package com.galsavik.ds.compose.colors

import androidx.compose.ui.graphics.Color

/**
 * Wraps the receiver unchanged in a JDSColor.
 */
fun Color.mapToJdsColor() = JDSColor(this)
