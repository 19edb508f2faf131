/*
 * Measures the child with the incoming constraints and takes the child's size as its own. It then
 * places the child at the origin inside a graphics layer that block configures.
 */
package ui.layout.graphics

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints

/**
 * Layout modifier node that places its content in a graphics layer
 * configured by [block].
 */
internal class BlockGraphicsLayerModifier : Modifier.Node(), LayoutModifierNode {

    /**
     * False means the node is not invalidated automatically when it is updated.
     */
    override val shouldAutoInvalidate = false

    /**
     * Must be assigned before the first measure pass, because reading an unset lateinit throws.
     */
    lateinit var block: GraphicsLayerScope.() -> Unit

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult = measurable.measure(constraints).run {
        // Offset (0, 0) keeps the child where it is, so only the layer's settings change how it is
        // drawn.
        layout(width, height) { placeWithLayer(0, 0, layerBlock = block) }
    }

    override fun toString(): String = "BlockGraphicsLayerModifier(block=$block)"
}
