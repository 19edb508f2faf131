/*
 * Captures every argument of a JioRevealSwipe call in an object so the composable can be built
 * once and emitted later by calling the instance. invoke forwards all twelve fields unchanged and
 * adds no logic of its own.
 */
package app.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.galsavik.translation.ui.common.view.JioRevealSwipe
import kotlinx.coroutines.flow.StateFlow

internal class JioRevealSwipeLambda(
    private val revealIndex: Int,
    private val swipeState: StateFlow<Int?>,
    private val onSwipeStart: (() -> Unit),
    private val onSwipeEnd: (() -> Unit),
    private val onReset: (() -> Unit),
    private val keys: Set<Any>,
    private val backgroundColor: Color,
    private val contentColor: Color,
    private val leftLabel: String,
    private val rightLabel: String,
    private val leftContent: @Composable RowScope.() -> Unit,
    private val rightContent: @Composable RowScope.() -> Unit,
) {
    @Composable
    operator fun invoke() {
        // swipeState is passed as the StateFlow itself rather than its current value, so
        // JioRevealSwipe decides when to collect it, and the two content slots run in RowScope.
        JioRevealSwipe(
            revealIndex = revealIndex,
            swipeState = swipeState,
            onSwipeStart = onSwipeStart,
            onSwipeEnd = onSwipeEnd,
            onReset = onReset,
            keys = keys,
            backgroundColor = backgroundColor,
            contentColor = contentColor,
            leftLabel = leftLabel,
            rightLabel = rightLabel,
            leftContent = leftContent,
            rightContent = rightContent
        )
    }
}
