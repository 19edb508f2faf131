// Stand-in for the coach-mark library the app vendors as com.galsavik.translation.reveal (its
// Android artifact is not served by Maven Central): the outline of a revealable's hole.
package com.galsavik.translation.reveal.effect.internal

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import com.galsavik.translation.reveal.ActualRevealable
import com.galsavik.translation.reveal.RevealShape

/**
 * The hole for [revealable] in the coordinates of its area. Both shapes are symmetric, so
 * [layoutDirection] does not change them.
 */
@Suppress("UNUSED_PARAMETER")
fun createShapePath(
    revealable: ActualRevealable,
    density: Density,
    layoutDirection: LayoutDirection,
): Path = Path().apply {
    val area = revealable.area
    when (val shape = revealable.shape) {
        RevealShape.Circle -> addOval(Rect(area.center, area.maxDimension / 2f))
        is RevealShape.RoundRect -> {
            val radius = with(density) { shape.radius.toPx() }
            addRoundRect(RoundRect(area, CornerRadius(radius)))
        }
    }
}
