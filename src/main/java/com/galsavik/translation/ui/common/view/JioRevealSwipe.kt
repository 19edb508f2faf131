/*
 * Wraps caller content in a RevealSwipe whose card is drawn as a Material Card with extra-small
 * corners. One remembered reveal state is shared by RevealSwipe and a LaunchedEffect. Whenever the
 * shared revealId flow emits a new value, the effect restarts and hands this item's revealIndex,
 * the state and the collected value to RevealSwipeResetEffect.
 */
package com.galsavik.translation.ui.common.view

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import com.galsavik.translation.theme.lightRed
import com.galsavik.translation.ui.helper.RevealDirection
import com.galsavik.translation.ui.helper.RevealSwipe
import com.galsavik.translation.ui.helper.rememberRevealState
import kotlinx.coroutines.flow.StateFlow
import app.ui.compose.RevealSwipeResetEffect

/** A wrapper composable that adds reveal-swipe behavior around [content]. */
@Composable
fun JioRevealSwipe(
    revealIndex: Int,
    revealId: StateFlow<Int>,
    onSwipeStart: (() -> Unit)? = {},
    onSwipeEnd: (() -> Unit)? = {},
    onRevealSwipeClick: () -> Unit,
    directions: Set<RevealDirection>,
    backgroundColor: Color = Color.White,
    hiddenBackgroundColor: Color = lightRed,
    rightLabel: String? = "Delete",
    leftLabel: String? = "None",
    hiddenContentEnd: @Composable BoxScope.() -> Unit,
    content: @Composable (Shape?) -> Unit,
) {
    // Collecting as state makes each new revealId value recompose this item and re-key the effect
    // below.
    val collectAsState = revealId.collectAsState()
    // A callback value of zero calls onSwipeEnd and any other value calls onSwipeStart; a null
    // callback is skipped.
    val state = rememberRevealState(
        directions = directions,
        swipeCallback = { y ->
            if (y == 0) onSwipeEnd?.invoke() else onSwipeStart?.invoke()
        })

    // Re-run whenever the currently revealed id changes
    LaunchedEffect(collectAsState.value) {
        // The effect does not restart when the same id is emitted again, because its key is
        // unchanged.
        RevealSwipeResetEffect(revealIndex, state, collectAsState)
    }

    // The wrapper lambda calls onRevealSwipeClick when RevealSwipe reports a click.
    RevealSwipe(
        state = state,
        backgroundColor = backgroundColor,
        hiddenBackgroundColor = hiddenBackgroundColor,
        rightLabel = rightLabel,
        leftLabel = leftLabel,
        roundedCornerShape = MaterialTheme.shapes.extraSmall,
        onClick = { onRevealSwipeClick.invoke() },
        card = { cardModifier, shape, cardContent ->
            Card(modifier = cardModifier, shape = shape, content = cardContent)
        },
        hiddenContentEnd = hiddenContentEnd,
        content = content
    )
}
