/*
 * Draws a placeholder block whose size and corner shape come from the chosen JDSSkeletonShape. The
 * requested width is first capped at the screen width. Each shape branch then fixes the final
 * width, height and clip shape, and these feed a single Box.
 */
package com.galsavik.ds.compose.loader.skeleton

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment.Companion.CenterVertically
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.loader.skeleton.JDSSkeletonShape.CIRCLE
import com.galsavik.ds.compose.loader.skeleton.JDSSkeletonShape.HEADING
import com.galsavik.ds.compose.loader.skeleton.JDSSkeletonShape.PARAGRAPH
import com.galsavik.ds.compose.loader.skeleton.JDSSkeletonShape.RECTANGLE
import com.galsavik.ds.compose.loader.skeleton.JDSSkeletonShape.SQUARE
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.themes.ThemeManager

/**
 * JDSSkeleton renders the skeleton box with its dimensions as per given shape
 * @param modifier optional [Modifier] for this component.
 * @param shape skeleton shape for this component
 * @param width optional width for skeleton
 * @param color optional [Color] of skeleton.
 */

@Composable
fun JDSSkeleton(modifier: Modifier = Modifier,
                shape: JDSSkeletonShape = RECTANGLE,
                width: Dp = 160.dp,
                color: Color = JdsTheme.colors.colorPrimaryGray20.color
){
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    // Stays var because the RECTANGLE branch replaces it after using the capped value as the
    // height.
    var boxWidth: Dp
    val boxHeight: Dp
    val shapeValue: RoundedCornerShape

  // Caps the width at the screen width, so 500.dp on a 400dp-wide screen becomes 400.dp, while
  // smaller widths pass through unchanged.
  width.let {
      if(width>screenWidth)
          boxWidth=screenWidth
      else boxWidth=width
        }

    // Every branch assigns boxHeight and shapeValue exactly once, and the when covers all enum
    // entries, so the vals declared above are always initialised.
    when(shape){
        CIRCLE ->{
            boxWidth.let { boxHeight = it }
            shapeValue = CircleShape
        }
        SQUARE ->{
            boxWidth.let { boxHeight = it }
            shapeValue = RoundedCornerShape(dimensionResource(R.dimen.size_spacing_l))
        }
        RECTANGLE ->{
            // width to height ratio of about 16:9
            val rectangleWidth = (boxWidth.value * 1.776).dp
            // Height takes the capped width and the width becomes 1.776 times it, so the default
            // 160.dp gives a 284.16.dp by 160.dp box.
            boxWidth.let { boxHeight = it }
            boxWidth = rectangleWidth
            shapeValue = RoundedCornerShape(dimensionResource(R.dimen.size_spacing_l))
        }
        HEADING ->{
            // HEADING and PARAGRAPH keep the capped width and use fixed heights of 60.dp and
            // 24.dp.
            60.dp.let {
                boxHeight = it
            }
            shapeValue = RoundedCornerShape(dimensionResource(R.dimen.size_spacing_l))
        }
        PARAGRAPH ->{
            24.dp.let { boxHeight = it }
            shapeValue = RoundedCornerShape(dimensionResource(R.dimen.size_spacing_l))
        }
    }

    // Clip comes before background so the fill takes the circle or rounded shape, and the test tag
    // lets UI tests find this node.
    Box(modifier = modifier
        .testTag("JDSSkeleton")
        .size(width = boxWidth, height = boxHeight)
        .clip(shapeValue)
        .background(color = color)
    )
}

@Preview(showBackground = true,showSystemUi = true)
@Composable
private fun Demo() {
    // Shows a RECTANGLE with width 40.dp, which gives a 71.04.dp by 40.dp box, in the theme
    // resolved from the current context.
    JdsTheme(theme = ThemeManager.getInstance(LocalContext.current).current){
        Column {
            Row(verticalAlignment = CenterVertically) {
                JDSSkeleton(width = 40.dp)
            }
        }
        }
    }
