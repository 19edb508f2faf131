/*
 * Defines two clipping shapes for promo cards, each a closed path scaled to whatever size it is
 * given, plus previews that clip red boxes with them. The shapes hold no state, so one instance
 * can be shared by any number of composables.
 */
package com.galsavik.ds.compose.card.promoCard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

// Left part of the box, closed on the right by a curve bulging outwards
val horizontalPromoCardCurveShape = GenericShape { size: Size, _ ->
    lineTo (0f, size.height)
    lineTo (size.width/3, size.height)
    // The control point sits beyond the right edge, but the curve peaks at about 0.97 of the
    // width. For a 48dp width, the control is at 76.8dp and the peak at about 46.4dp.
    this.quadraticBezierTo(size.width * 1.6f, size.height/2, size.width/3, 0f)
    lineTo(0f,0f)
}

// Bottom part of the box, closed at the top by a curve bulging upwards
val verticalPromoCardCurveShape = GenericShape { size: Size, _ ->
    moveTo (0f, size.height*2/3)
    lineTo (0f, size.height)
    lineTo (size.width, size.height)
    lineTo(size.width,size.height*2/3)
    // The control point sits above the top edge, yet the curve's highest point is at height/12.
    // For a 48dp height, the control is at -24dp and the top at 4dp.
    this.quadraticBezierTo(size.width/2, -size.height/2,0f, size.height*2/3)
}

@Preview
@Composable
private fun MyHorizontalPromoCardBox() {
    Box(modifier = Modifier
        .clip(horizontalPromoCardCurveShape)
        .height(200.dp)
        .width(48.dp)
        .background(color = Color.Red))
}

@Preview
@Composable
private fun MyVerticalPromoCardBox() {
    Box(modifier = Modifier
        .clip(verticalPromoCardCurveShape)
        .width(300.dp)
        .height(48.dp)
        .background(color = Color.Red))
}
