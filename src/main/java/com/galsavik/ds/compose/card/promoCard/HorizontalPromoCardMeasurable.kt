/*
 * Builds a measure policy that lays children out in one row as wide as screenWidth. The sizes of
 * the first and second children are recorded, and the row height becomes the larger of their two
 * heights, which is reported through onLayoutMeasure before placement. The first child sits at the
 * end edge, the second at the start, and the third just after the second's width; any further
 * children are measured but never placed.
 */
package com.galsavik.ds.compose.card.promoCard

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import kotlin.math.roundToInt

@Composable
public fun measurePromoCardChildren(screenWidth: Int, onLayoutMeasure: (Int) -> Unit): MeasurePolicy = object : MeasurePolicy {
  public override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
    val children = measurables.map { it.measure(constraints) }

    var iconStartingPointConstraint = 0f
    var textWidthConstraints = 0
    var conditionalMaxHeight = 0
    var iconHeight = 0

    children.forEachIndexed { index, child ->
      if (index == 0) {
        iconHeight = child.height
        iconStartingPointConstraint = child.width.toFloat()
      } else if (index == 1) {
        conditionalMaxHeight = child.height
        textWidthConstraints = child.width
      } else {
        // Acts like continue, so only this child is skipped and the loop goes on.
        return@forEachIndexed
      }
    }

    // Height is the larger of the two: an icon 48 tall beside text 40 tall gives 48.
    if (conditionalMaxHeight <= iconHeight) {
      conditionalMaxHeight = iconHeight
    }
    onLayoutMeasure(conditionalMaxHeight)

    val width = screenWidth
    val height = conditionalMaxHeight
    // The first child is aligned to the end of the screen width
    val iconStartingPoint = if (iconStartingPointConstraint > width) 0f else width - iconStartingPointConstraint

    return layout(width, height) {
      children.forEachIndexed { index, child ->
        when (index) {
          // A first child wider than screenWidth is placed at 0 instead of at the end edge.
          0 -> child.placeRelative(x = iconStartingPoint.roundToInt(), y = 0, zIndex = 0f)

          1 -> child.placeRelative(x = 0, y = 0, zIndex = 0f)

          2 -> child.placeRelative(x = textWidthConstraints, y = 0, zIndex = 0f)
        }
      }
    }
  }
}
