/*
 * Builds a measure policy that sets children in a row when their total width fits within
 * screenWidth and otherwise stacks them at screenWidth. The chosen mode is reported through
 * onFullWidthChange on each measure pass.
 */
package com.galsavik.ds.compose.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

/**
 * [screenWidth]:Get Device Screen Width
 * [onFullWidthChange]:call back with true when the measurables fit side by side within the screen width
 * **/
@Composable
fun measureButtons(
    screenWidth: Int,
    horizontalContentGap: Int,
    verticalContentGap: Int,
    onFullWidthChange: (isFullWidth: Boolean) -> Unit
) = object : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val placeables = measurables.map { measurable -> measurable.measure(constraints) }
        // The horizontal gap is added only for exactly two children; widths 100 and 150 with gap 8
        // give 258.
        var width = if (placeables.size == 2) horizontalContentGap else 0
        placeables.forEach { width += it.width }
        var height = verticalContentGap
        // On overflow, width is clamped to screenWidth and height becomes one vertical gap plus
        // every child's height.
        val isFullWidth = if (width > screenWidth) {
            placeables.forEach { height += it.height }
            width = screenWidth
            false
        } else {
            // In a row, the height is the tallest child and the preset gap is dropped.
            height = placeables.maxOf { it.height }
            true
        }
        onFullWidthChange.invoke(isFullWidth)
        return layout(width, height) {
            var xPosition = 0
            var yPosition = 0
            placeables.forEach { placeable ->
                placeable.placeRelative(x = xPosition, y = yPosition)
                // A row advances x by child width plus gap; a stack advances y by child height
                // plus gap.
                if (isFullWidth) {
                    xPosition += placeable.width + horizontalContentGap
                } else {
                    yPosition += placeable.height + verticalContentGap
                }
            }
        }
    }

}
