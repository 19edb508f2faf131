/*
 * Wraps a Compose Color in JDSColor; mapToJdsColor wraps its receiver.
 */
package com.galsavik.ds.compose.colors

import androidx.compose.ui.graphics.Color

class JDSColor(
    val color: Color,
)

fun Color.mapToJdsColor() = JDSColor(this)
