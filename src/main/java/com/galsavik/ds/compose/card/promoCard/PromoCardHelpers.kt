/*
 * Small composable helpers for promo cards, plus the clip shape for the horizontal card's image.
 * The two composables read the current context and density during composition. The shape function
 * is plain and can be called anywhere.
 */
package com.galsavik.ds.compose.card.promoCard

import androidx.compose.foundation.shape.GenericShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import com.galsavik.ds.compose.themes.ThemeManager

/** The app's theme manager, so a card can draw part of itself in the bold palette. */
@Composable
internal fun getThemeManager(): ThemeManager = ThemeManager.getInstance(LocalContext.current)

/** Pixel sizes measured in layout turned back into dp for modifiers. */
@Composable
internal fun pxToDp(px: Double): Dp = with(LocalDensity.current) { px.toFloat().toDp() }

/**
 * Clip of the horizontal card's image: one side edge is cut by the outward curve of
 * [horizontalPromoCardCurveShape], so the content panel seems to arc into the picture. The curve
 * is [curveHeight] px deep at mid-height (at most a third of the width); 0 means the image has not
 * loaded yet, so nothing is cut. [cutAtEnd] cuts the end edge instead of the start one.
 */
internal fun getHorizontalPromoCardCurveShape(cutAtEnd: Boolean, curveHeight: Int): Shape =
    if (curveHeight <= 0) RectangleShape else GenericShape { size, _ ->
        val depth = minOf(curveHeight.toFloat(), size.width / 3)
        // edge is the x of the side being cut: 0 for the start side, or the full width for the end
        // side.
        val edge = if (cutAtEnd) size.width else 0f
        // A quadratic curve reaches half its control point's offset, hence the doubled depth.
        val control = if (cutAtEnd) edge - 2 * depth else edge + 2 * depth
        // The path goes down the curved side, across the bottom to the opposite side, up that side
        // and closes. Only the curved side differs from a rectangle. For example, with width 300
        // and curveHeight 40, depth is min(40, 100) = 40 and the control point is at x 80, so the
        // curve reaches x 40 at mid-height. With curveHeight 200, depth is capped at 100.
        moveTo(edge, 0f)
        quadraticBezierTo(control, size.height / 2, edge, size.height)
        lineTo(size.width - edge, size.height)
        lineTo(size.width - edge, 0f)
        close()
    }
