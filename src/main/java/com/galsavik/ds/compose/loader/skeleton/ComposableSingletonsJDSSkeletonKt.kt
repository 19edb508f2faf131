/*
 * Holds one composable lambda that lays out a skeleton placeholder: a row with a circle beside a
 * heading and paragraph stack, then a rectangle and a square. All blocks sit in a Column pinned to
 * the top start of a full-size Box, and each JDSSkeleton gets only a shape and a width.
 */
package com.galsavik.ds.compose.loader.skeleton

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.divider.DividerAppearance
import com.galsavik.ds.compose.divider.JDSDivider

object ComposableSingletonsJDSSkeletonKt {
  internal val lambda1: @Composable () -> Unit = {
      Box(modifier=Modifier.fillMaxSize()
        .padding(start = dimensionResource(id = R.dimen.size_spacing_xs)), ) {
        // The Box pads only its start by size_spacing_xs, and this Column pads every side by the
        // same resource, so the left inset is that size twice.
        Column(modifier=Modifier.fillMaxSize()
          .padding(dimensionResource(id = R.dimen.size_spacing_xs))
          .align(alignment=Alignment.Companion.TopStart), verticalArrangement=Arrangement.Top, ) {
          // wrapContentSize drops the incoming minimum size, so the Row is only as wide as its
          // children and SpaceBetween has little or no spare room to share.
          Row(modifier=Modifier.wrapContentSize()
                  .padding(dimensionResource(id = R.dimen.size_spacing_xs)), verticalAlignment=Alignment.Companion.CenterVertically, horizontalArrangement=Arrangement.SpaceBetween, ) {
            JDSSkeleton(
              shape = JDSSkeletonShape.CIRCLE,
              width = 100.dp
            )
            Column(modifier=Modifier.wrapContentSize()
                    .padding(dimensionResource(id = R.dimen.size_spacing_xs)), verticalArrangement=Arrangement.Center, horizontalAlignment=Alignment.Companion.Start, ) {
              JDSSkeleton(
                shape = JDSSkeletonShape.HEADING,
                width = 2000.dp
              )
              Spacer(modifier=Modifier.height(8.dp))
              JDSSkeleton(
                shape = JDSSkeletonShape.PARAGRAPH,
                width = 190.dp
              )
            }
          }
          // Horizontal dividers separate the header row, the rectangle and the square.
          JDSDivider(appearance = DividerAppearance.HORIZONTAL)
          JDSSkeleton(
            shape = JDSSkeletonShape.RECTANGLE,
            width = 100.dp
          )
          JDSDivider(appearance = DividerAppearance.HORIZONTAL)
          JDSSkeleton(
            shape = JDSSkeletonShape.SQUARE,
            width = 100.dp
          )
        }
      }
    }
}
