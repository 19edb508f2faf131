/*
 * Captures every argument of a RevealSwipe call, including its callbacks, labels, colours, shape,
 * easing, slot contents, coroutine scope and RevealState. It replays them unchanged when invoked
 * inside composition. All are vals fixed at construction, so a changed label, colour or callback
 * needs a new instance.
 */
package ui.helper.lambdas

import androidx.compose.animation.core.Easing
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.galsavik.translation.ui.helper.RevealState
import com.galsavik.translation.ui.helper.RevealSwipe
import kotlinx.coroutines.CoroutineScope

class RevealSwipeLambda(
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val onStart: () -> Unit,
    private val onProgress: (progress: Float) -> Unit,
    private val startLabel: String,
    private val onEnd: () -> Unit,
    private val endLabel: String,
    private val onReset: () -> Unit,
    private val leftEnabled: Boolean,
    private val rightEnabled: Boolean,
    private val shape: CornerBasedShape,
    private val easing: Easing,
    private val startColor: Color,
    private val endColor: Color,
    private val content: @Composable (Any?, Any?, Any?) -> Unit,
    private val scope: CoroutineScope,
    private val revealState: RevealState,
    private val leftContent: @Composable BoxScope.() -> Unit,
    private val rightContent: @Composable BoxScope.() -> Unit,
    private val centerContent: @Composable BoxScope.() -> Unit
) {

    @Composable
    operator fun invoke() {
        // All twenty values go through under their own names with no defaults, checks or
        // conversions. Any behaviour on an empty label or disabled side therefore comes from
        // RevealSwipe itself.
        RevealSwipe(
            modifier = modifier,
            enabled = enabled,
            onStart = onStart,
            onProgress = onProgress,
            startLabel = startLabel,
            onEnd = onEnd,
            endLabel = endLabel,
            onReset = onReset,
            leftEnabled = leftEnabled,
            rightEnabled = rightEnabled,
            shape = shape,
            easing = easing,
            startColor = startColor,
            endColor = endColor,
            content = content,
            scope = scope,
            revealState = revealState,
            leftContent = leftContent,
            rightContent = rightContent,
            centerContent = centerContent
        )
    }
}
