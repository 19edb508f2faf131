/*
 * Works out and draws a scrollbar thumb for either a LazyListState or a JDSScrollState. Each
 * public JDSScrollBar overload reads its state on every recomposition and derives four values:
 * content length, visible length, thumb length and thumb offset. It passes them to DrawScrollBar,
 * which decides whether anything is shown. DrawCanvas then paints the thumb as a translucent line
 * with rounded ends along one edge.
 */
package com.galsavik.ds.compose.scrollbar

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp

import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.scrollbar.utilities.JDSScrollState
import com.galsavik.ds.compose.themes.JdsTheme

/**
 * These values are used as raw canvas pixels, not dp: the minimum thumb length, the stroke
 * thickness and the alpha of the whole layer.
 */
internal const val SCROLLBAR_MIN_HEIGHT = 48f
internal const val SCROLLBAR_WIDTH = 10f
internal const val SCROLLBAR_OPACITY = 0.3f
@Composable
fun JDSScrollBar(
    state: LazyListState,
    isVertical: Boolean = false,
    isPersistent: Boolean = true,
) {
    // These remembered values are overwritten on every recomposition, so they act as locals that
    // are recomputed each time the list's layout info changes.
    var viewportLength by remember { mutableStateOf(0f) }
    var itemSize by remember { mutableStateOf(0) }
    var totalLength by remember { mutableStateOf(0) }
    var scrollRatio by remember { mutableStateOf(0f) }
    var sliderLength by remember { mutableStateOf(0f) }
    var sliderOffset by remember { mutableStateOf(0f) }

    viewportLength = if (isVertical) {
         state.layoutInfo.viewportSize.height.toFloat()
    } else state.layoutInfo.viewportSize.width.toFloat()

    // The first visible item's size stands in for every item, so the content length is an estimate
    // that is exact only when all items share that size.
    itemSize = state.layoutInfo.visibleItemsInfo.firstOrNull()?.size ?: 0

    // Example: a 1000 px viewport showing 50 items of 100 px gives total 5000, ratio 0.2 and a 200
    // px thumb.
    totalLength = state.layoutInfo.totalItemsCount * itemSize
    scrollRatio = viewportLength / totalLength
    sliderLength = viewportLength * scrollRatio

    // Example: viewport 300 and total 3000 give a 30 px thumb. It is raised to 48, the viewport
    // shrinks by 18 to 282, and the ratio becomes 0.094. The enlarged thumb then still ends at the
    // track's end when fully scrolled.
    if (sliderLength < SCROLLBAR_MIN_HEIGHT) {
        val smallerHeight = SCROLLBAR_MIN_HEIGHT - sliderLength
        sliderLength = SCROLLBAR_MIN_HEIGHT
        viewportLength -= smallerHeight
        scrollRatio = viewportLength / totalLength
    }
    // The scrolled distance is the first visible index times the item size, minus the first item's
    // offset (negative while it is partly off-screen). This distance is then scaled into track
    // pixels.
    sliderOffset =
        ((state.firstVisibleItemIndex * itemSize) -
                (state.layoutInfo.visibleItemsInfo.firstOrNull()?.offset ?: 0)) * scrollRatio

    DrawScrollBar(
        totalLength.toFloat(),
        viewportLength,
        sliderLength,
        sliderOffset,
        isPersistent,
        isVertical,
        state.isScrollInProgress
    )
}


@Composable
fun JDSScrollBar(
    state: JDSScrollState,
    isVertical: Boolean = false,
    isPersistent: Boolean = true
){
    var viewportLength by remember { mutableStateOf(0f) }
    var totalLength by remember { mutableStateOf(0) }
    var scrollRatio by remember { mutableStateOf(0f) }
    var sliderLength by remember { mutableStateOf(0f) }
    var sliderOffset by remember { mutableStateOf(0f) }

    totalLength = state.contentLength
    // The scroll range (maxValue) is taken off the content length to leave the visible fraction.
    // Example: content 2000 and max 1500 give ratio 0.25, viewport 500 and a 125 px thumb.
    scrollRatio = (state.contentLength - state.maxValue).toFloat()/state.contentLength
    viewportLength = totalLength * scrollRatio
    sliderLength = (viewportLength) * scrollRatio

    if (sliderLength < SCROLLBAR_MIN_HEIGHT) {
        sliderLength = SCROLLBAR_MIN_HEIGHT
    }
    // The thumb moves over the track length not covered by itself, in proportion to
    // value/maxValue. Example: value 750 of 1500 gives (500 − 125) × 0.5 = 187.5.
    sliderOffset = (viewportLength-sliderLength)*(state.value.toFloat()/state.maxValue)
    DrawScrollBar(
        totalLength.toFloat(),
        viewportLength,
        sliderLength,
        sliderOffset,
        isPersistent,
        isVertical,
        state.isScrollInProgress
    )
}

/**
 * Draws only while scrolling or when persistent, and only when the content is longer than the
 * viewport.
 */
@Composable
private fun DrawScrollBar(
    contentWidthHeight: Float,
    vpWidthHeight: Float,
    sliderWidthHeight: Float,
    scrollPosition: Float,
    isPersistent: Boolean,
    isVertical: Boolean,
    isScrollInProgress: Boolean,
){
    if ((isScrollInProgress || isPersistent)) {
        if (contentWidthHeight > vpWidthHeight) {
            DrawCanvas(sliderWidthHeight, scrollPosition, isVertical)
        }
    }
}
@Composable
fun DrawCanvas(
    sliderWidth: Float,
    firstVisibleItemScrollOffset: Float,
    isVertical: Boolean
){
    // The spacing dimension's dp number is multiplied by density to get a pixel inset for each end
    // of the line.
    val scrollColor = JdsTheme.colors.colorPrimaryGray100.color
    val spacing = dimensionResource(id = R.dimen.size_spacing_xxs).value
    // Inset of the line ends in pixels
    val paddingValue = LocalDensity.current.density * spacing
    val topPadding = 0f
    var endPadding = 0f
    val bottomPadding: Float
    // A vertical bar gets end padding and a horizontal bar gets bottom padding, both from the same
    // spacing dimension.
    if (isVertical) {
        endPadding = dimensionResource(id = R.dimen.size_spacing_xxs).value
        bottomPadding = 0f
    } else {
        bottomPadding = dimensionResource(id = R.dimen.size_spacing_xxs).value
    }
    Canvas(
        modifier = Modifier
            .graphicsLayer { alpha = SCROLLBAR_OPACITY }
            .padding(
                start = 0.dp,
                top = topPadding.dp,
                end = endPadding.dp,
                bottom = bottomPadding.dp
            )
    ) {
        // The line runs along the scroll axis at half the stroke width on the cross axis. It
        // starts at offset + inset and ends at offset + length − inset, and the round cap extends
        // half the stroke width past each end.
        val result = if (isVertical) {
            val start =
                Offset(
                    SCROLLBAR_WIDTH / 2,
                    (firstVisibleItemScrollOffset) + paddingValue,
                ) // Start Point of line
            val end =
                Offset(
                    SCROLLBAR_WIDTH / 2,
                    (firstVisibleItemScrollOffset) + (sliderWidth) - paddingValue,
                )   // End Point of line
            Pair(start, end)
        } else {
            val start =
                Offset(
                    (firstVisibleItemScrollOffset) + paddingValue,
                    SCROLLBAR_WIDTH / 2
                ) // Start Point of line
            val end =
                Offset(
                    (firstVisibleItemScrollOffset) + (sliderWidth) - paddingValue,
                    SCROLLBAR_WIDTH / 2,
                )   // End Point of line
            Pair(start, end)
        }
        drawLine(
            color = scrollColor,
            start = result.first,
            end = result.second,
            strokeWidth = SCROLLBAR_WIDTH,
            cap = StrokeCap.Round,
        )
    }
}
