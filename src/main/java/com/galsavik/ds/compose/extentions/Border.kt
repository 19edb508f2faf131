/*
 * Draws a table cell's lines, one per side, behind the content using DrawScope. Each line is drawn
 * only when its side has a Border. Stroke widths are converted with toPx at draw time, so they
 * follow the current density.
 */
package com.galsavik.ds.compose.extentions

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** One side line of a table cell: its stroke width and colour. */
data class Border(val strokeWidth: Dp, val color: Color)

/**
 * Draws single side lines (the cells of a table share their edges, so a full outline would draw
 * the lines twice). A null side draws nothing. Each line sits inside the bounds along its edge.
 */
fun Modifier.border(
    leftLine: Border? = null,
    topLine: Border? = null,
    rightLine: Border? = null,
    bottomLine: Border? = null
): Modifier = drawBehind {
    leftLine?.let {
        // Centring the line half a stroke in keeps the whole stroke inside the bounds. For
        // example, a 2 px left line is drawn at x 1 and covers 0 to 2.
        val w = it.strokeWidth.toPx()
        drawLine(it.color, Offset(w / 2, 0f), Offset(w / 2, size.height), w)
    }
    topLine?.let {
        val w = it.strokeWidth.toPx()
        drawLine(it.color, Offset(0f, w / 2), Offset(size.width, w / 2), w)
    }
    rightLine?.let {
        val w = it.strokeWidth.toPx()
        drawLine(it.color, Offset(size.width - w / 2, 0f), Offset(size.width - w / 2, size.height), w)
    }
    bottomLine?.let {
        val w = it.strokeWidth.toPx()
        // Lines meet at corners without joins, so where a left line and a top line both exist they
        // overlap in the corner square.
        drawLine(it.color, Offset(0f, size.height - w / 2), Offset(size.width, size.height - w / 2), w)
    }
}
