// Stand-in for the coach-mark library the app vendors as com.galsavik.translation.reveal (its
// Android artifact is not served by Maven Central): marking elements that can be revealed.
package com.galsavik.translation.reveal

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize

/** Receiver of a [Reveal]'s content, where elements are marked as revealable. */
interface RevealScope {

    /**
     * Registers this element under [key] with the hole [shape] it gets; [padding] widens the hole
     * beyond the element's bounds (negative values narrow it).
     */
    fun Modifier.revealable(
        key: Any,
        shape: RevealShape = RevealShape.RoundRect(4.dp),
        padding: PaddingValues = PaddingValues(8.dp),
    ): Modifier
}

/**
 * Registers into [revealState] on every layout pass, so the hole follows the element when it
 * moves, and unregisters when the element leaves the composition.
 */
internal class RevealScopeInstance(private val revealState: RevealState) : RevealScope {

    override fun Modifier.revealable(key: Any, shape: RevealShape, padding: PaddingValues): Modifier =
        composed {
            val density = LocalDensity.current
            val direction = LocalLayoutDirection.current
            DisposableEffect(key) {
                onDispose { revealState.revealables.remove(key) }
            }
            onGloballyPositioned { coordinates ->
                val bounds = Rect(coordinates.positionInRoot(), coordinates.size.toSize())
                val area = with(density) {
                    Rect(
                        bounds.left - padding.calculateLeftPadding(direction).toPx(),
                        bounds.top - padding.calculateTopPadding().toPx(),
                        bounds.right + padding.calculateRightPadding(direction).toPx(),
                        bounds.bottom + padding.calculateBottomPadding().toPx(),
                    )
                }
                revealState.revealables[key] = ActualRevealable(key, shape, area)
            }
        }
}
