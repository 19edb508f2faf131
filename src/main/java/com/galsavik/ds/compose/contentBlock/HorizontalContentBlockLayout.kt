package com.galsavik.ds.compose.contentBlock

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

@Composable
fun measureContent(
  screenWidth: Int,
  horizontalContentGap: Int,
  onFullWidthChange: (Boolean) -> Unit,
) =
  object :
    MeasurePolicy {
    override fun MeasureScope.measure(
      measurables: List<Measurable>,
      constraints: Constraints,
    ): MeasureResult {
      // Measure each children
      val placeables = measurables.map { measurable ->
        measurable.measure(constraints)
      }
      var yPosImage = 0
      var htImage = 0
      var htContent = 0
      var wdImage = 0
      var wdContent = 0

      // Record the width and height of the first child and of the rest
      placeables.forEachIndexed { index, placeable ->
        when (index) {
          0 -> {
            wdImage = placeable.width
            htImage = placeable.height
          }

          else -> {
            // With more than two children, only the last one's size is kept.
            wdContent = placeable.width
            htContent = placeable.height
          }
        }
      }

      // The callback runs on every measure pass; the gap counts only here and never offsets the
      // second child.
      if ((wdImage + wdContent + horizontalContentGap) > screenWidth) {
        onFullWidthChange(true)
      } else {
        onFullWidthChange(false)
      }

      // Size the layout to the screen width and the tallest child
      return layout(screenWidth, placeables.maxOf { it.height }) {
        // Place children in the parent layout, centering the shorter one vertically
        val yPosition: Int
        // The second child is right-aligned to the screen edge, e.g. width 360 with content 100
        // starts at 260.
        val secondPos = screenWidth - wdContent

        if (htImage > htContent) {
          // The shorter child is centered, e.g. heights 80 and 40 give an offset of 20.
          yPosition = (htImage - htContent) / 2
        } else {
          yPosImage = (htContent - htImage) / 2
          yPosition = 0
        }

        // When the content does not fit, only the first child is placed, at the origin, and the
        // rest are not drawn.
        if ((wdImage + wdContent + horizontalContentGap) > screenWidth) {
          // Only the first child is placed when the content does not fit
          placeables.forEachIndexed { index, placeable ->
            when (index) {
              0 -> placeable.placeRelative(
                0,
                0,
              )
            }
          }
        } else {
          placeables.forEachIndexed { index, placeable ->
            when (index) {
              0 -> placeable.placeRelative(
                0,
                yPosImage,
              )

              else ->
                placeable.placeRelative(
                  secondPos,

                  yPosition,
                )
            }
          }
        }
      }
    }
  }
