/*
 * Builds a swipe-to-reveal row from a RevealState. rememberRevealState creates and keeps one state
 * per row, and its confirmValueChange reports each settle target to the caller as 0 or 1 and
 * always accepts it. RevealSwipe draws a background strip under a card whose horizontal position
 * follows the state's drag offset. Tapping the exposed background runs the action and then
 * animates the row closed with reset.
 */
package com.galsavik.translation.ui.helper

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * A [RevealState] for one row; [swipeCallback] hears 0 when the row settles closed and 1 when it
 * settles open, so the list can keep one row open at a time.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun rememberRevealState(directions: Set<RevealDirection>, swipeCallback: (Int) -> Unit): RevealState {
    val density = LocalDensity.current
    // The lambda given to RevealState is built only once, so rememberUpdatedState is what lets it
    // call the latest swipeCallback rather than the first.
    val callback by rememberUpdatedState(swipeCallback)
    // The state is rebuilt only when the direction set or the density changes; a rebuild drops the
    // old state along with its offset.
    return remember(directions, density) {
        // Every proposed settle is accepted. Default reports 0 and either open side reports 1, so
        // the callback cannot tell which side opened.
        RevealState(directions = directions, density = density, confirmValueChange = { value ->
            callback(if (value == RevealValue.Default) 0 else 1)
            true
        })
    }
}

/**
 * A row whose [content] card slides sideways to show [hiddenContentEnd] on [hiddenBackgroundColor]
 * behind it; a tap on the shown strip runs [onClick] and closes the row. The anchors of [state]
 * are in pixels, so the strip is as wide as the slide. The labels name the two sides for
 * accessibility.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun RevealSwipe(
    state: RevealState,
    backgroundColor: Color,
    hiddenBackgroundColor: Color,
    rightLabel: String?,
    leftLabel: String?,
    roundedCornerShape: CornerBasedShape,
    onClick: () -> Unit,
    card: @Composable (Modifier, Shape, @Composable ColumnScope.() -> Unit) -> Unit,
    hiddenContentEnd: @Composable BoxScope.() -> Unit,
    content: @Composable (Shape?) -> Unit,
) {
    val scope = rememberCoroutineScope()
    // The number inside maxRevealDp is read as pixels by toDp, so 300 at density 3 gives a 100 dp
    // strip.
    val stripWidth = with(LocalDensity.current) { state.maxRevealDp.value.toDp() }
    // IntrinsicSize.Min sizes the row to the card's height, so matchParentSize and fillMaxHeight
    // below make the background exactly as tall as the card.
    Box(Modifier.fillMaxWidth().height(IntrinsicSize.Min)) {
        // Drawn first, so it sits under the card and its click lands only where the card has slid
        // away. The click label falls back from rightLabel to leftLabel.
        Box(
            Modifier.matchParentSize().background(hiddenBackgroundColor)
                .clickable(onClickLabel = rightLabel ?: leftLabel) { onClick(); scope.launch { reset(state) } },
            contentAlignment = Alignment.CenterEnd
        ) {
            // The hidden content sits in an end-aligned strip as wide as the slide, so the moved
            // card uncovers exactly that strip.
            Box(Modifier.width(stripWidth).fillMaxHeight(), contentAlignment = Alignment.Center, content = hiddenContentEnd)
        }
        // Reading requireOffset inside the offset lambda defers the read to layout, so dragging
        // moves the card without recomposing. requireOffset fails if the state has no offset yet.
        card(
            Modifier.offset { IntOffset(state.anchoredDraggableState.requireOffset().roundToInt(), 0) }
                .anchoredDraggable(state.anchoredDraggableState, Orientation.Horizontal),
            roundedCornerShape
        ) {
            // The card's own background is painted inside it so the hidden strip does not show
            // through at rest. content receives the same corner shape.
            Box(Modifier.background(backgroundColor)) { content(roundedCornerShape) }
        }
    }
}
