/*
 * Fixed shadow settings per level, from light to strong.
 */
package com.galsavik.ds.compose.card.serviceCard

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Shadow levels for [coloredShadow]: a black shadow whose blur, offset and opacity grow with the
 * level (L is used while a floating button is pressed, so it looks lifted).
 */
enum class ShadowToken(
    val color: Color,
    val alpha: Float,
    val shadowRadius: Dp,
    val offsetX: Dp,
    val offsetY: Dp,
    val borderRadius: Dp,
) {
    /**
     * offsetX is 0 at every level, so shadows fall straight down. The y offset doubles from 2 to 8
     * dp, blur grows by 8 dp per level, and every level has a 16 dp corner radius.
     */
    S(Color.Black, 0.12f, 8.dp, 0.dp, 2.dp, 16.dp),
    M(Color.Black, 0.16f, 16.dp, 0.dp, 4.dp, 16.dp),
    L(Color.Black, 0.2f, 24.dp, 0.dp, 8.dp, 16.dp)
}
