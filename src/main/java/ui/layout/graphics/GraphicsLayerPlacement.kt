package ui.layout.graphics

import androidx.compose.ui.graphics.a
import androidx.compose.ui.layout.Placeable

/**
 * Places [placeable] at the origin in a layer configured by the
 * layer block of [layer].
 */
internal class GraphicsLayerPlacement(
    private val placeable: Placeable,
    private val layer: a,
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(
        scope: Placeable.PlacementScope
    ) = with(scope) {
        // Placed at the origin with no offset; position and transform come only from the layer
        // block held by layer.
        placeable.placeWithLayer(0, 0, layerBlock = layer.F)
    }
}
