/*
 * Pairs one revealable with a shared alpha state, so that its overlay content and its hole in a
 * dim layer fade together. Container draws the content over the parent's bounds at that alpha.
 * drawDimCutout removes the revealable's shape from what is already drawn, weighted by the same
 * alpha.
 */
package obsaria

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Density

import com.galsavik.translation.reveal.ActualRevealable
import com.galsavik.translation.reveal.RevealOverlayScopeInstance
import com.galsavik.translation.reveal.internal.rect.toIntRect
import com.galsavik.translation.reveal.effect.internal.createShapePath

internal class DimItemHolder(
    val revealable: ActualRevealable,
    private val contentAlpha: State<Float>,
) {

    /**
     * As a BoxScope extension it must be called inside a Box, which matchParentSize uses to size
     * this layer.
     */
    @Composable
    fun BoxScope.Container(
        modifier: Modifier = Modifier,
        content: @Composable RevealOverlayScopeInstance.(Any?) -> Unit,
    ) {
        // Nothing to show while fully transparent
        if (contentAlpha.value == 0f)
            return
        Box(modifier = modifier.matchParentSize().alpha(contentAlpha.value)) {
            // The content's scope receives the revealable's area as integer pixel bounds.
            val scope = RevealOverlayScopeInstance(revealable.area.toIntRect())
            scope.content(revealable.key)
        }
    }

    fun DrawScope.drawDimCutout(density: Density) {
        val path = createShapePath(
            revealable = revealable,
            density = density,
            layoutDirection = layoutDirection
        )
        // DstOut keeps only existing pixels outside the path and scales those under it by one
        // minus its alpha, so the black color's RGB is unused; alpha 0.4 leaves 60% of the dim
        // inside the shape.
        drawPath(
            path = path,
            color = Color.Black,
            alpha = contentAlpha.value,
            blendMode = BlendMode.DstOut
        )
    }
}
