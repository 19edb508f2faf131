/*
 * Adds a vertical scrollbar thumb drawn over a lazy list's content. Each draw reads the list's
 * layout info and splits the drawn height evenly across all items. The first visible index then
 * sets the thumb's offset, and the visible item count sets its height. The draw lambda is
 * remembered per state, color and opacity, so it is rebuilt only when one of those changes.
 */
package com.galsavik.ds.compose.scrollbar

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import com.galsavik.ds.compose.themes.JdsTheme

/**
 * Pixel value; the thumb is half this wide and sits flush against the right edge.
 */
private const val SCROLLBAR_WIDTH_MODIFIER = 10f
private const val SCROLLBAR_OPACITY_MODIFIER = 0.3f

@Composable
fun Modifier.jdsVerticalScrollbar(
    state: LazyListState,
): Modifier {

    // Scroll state is read here, but the values are not used
    state.isScrollInProgress
    state.isScrollInProgress

    val color = JdsTheme.colors.colorPrimaryGray100.color

    val opacity = SCROLLBAR_OPACITY_MODIFIER

    val draw: ContentDrawScope.() -> Unit = remember(state, color, opacity) {
        {
            // Content is drawn first so the thumb paints on top of it.
            drawContent()
            val firstVisibleElementIndex = state.layoutInfo.visibleItemsInfo.firstOrNull()?.index
            // Null when no item is visible, so an empty list draws no thumb and never divides by a
            // zero item count.
            if (firstVisibleElementIndex != null) {
                // Assumes equal item heights: a 1000px area with 20 items gives 50px each, so
                // first index 4 and 5 visible items put the thumb at 200 with height 250.
                val elementHeight = size.height / state.layoutInfo.totalItemsCount
                val scrollbarOffsetY = firstVisibleElementIndex * elementHeight
                val scrollbarHeight = state.layoutInfo.visibleItemsInfo.size * elementHeight

                drawRoundRect(
                    color = color,
                    topLeft = Offset(this.size.width - SCROLLBAR_WIDTH_MODIFIER / 2, scrollbarOffsetY),
                    size = Size(SCROLLBAR_WIDTH_MODIFIER / 2, scrollbarHeight),
                    alpha = opacity
                )
            }
        }
    }
    return this.drawWithContent(draw)
}
