/*
 * Draws a tooltip bubble with a small tip beside it for each TooltipPositionEnum placement.
 * CustomTooltipBox picks a Column or Row for the position and puts the tip after the text for Top
 * and Left groups and before it for Bottom and Right groups. It reports the pixel size of the
 * whole group through onLayoutMeasure. ToolTipContainer renders the capped text on a rounded gray
 * background. Tip clips a gray box with one of four GenericShape paths chosen by the position's
 * side, sized through getTipHeight and getTipWidth.
 */
package com.galsavik.ds.compose.tooltip

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.TypographyManager

/**
 * Path for Top tips, built in the size's pixel space. Each arcTo with forceMoveTo false joins its
 * arc to the previous point with a straight line. Ovals are given as bounding rects: with the
 * 48×16 preview size the first spans 96×32 from (0, -48), so its centre (48, -32) lies above the
 * box. layoutDirection is never read, so RTL gets the same path.
 */
private val tooltipTopCurveShape = GenericShape { size: Size, layoutDirection: LayoutDirection ->
    val path = Path().apply {
        moveTo(0f, size.height)
        arcTo(
            Rect(
                offset = Offset(
                    0f, -size.width
                ), size = size * 2f
            ), 180f, 90f, false
        )
        // Same oval as the previous arc, continued through the next quarter, so the two together
        // sweep 180° to 360° of it.
        arcTo(
            Rect(
                offset = Offset(
                    size.width * 0f, -size.width
                ), size = size * 2f
            ), 270f, 90f, false
        )
        // For the 48×16 preview this oval starts at (0, 24) and spans 72×24, below the box. Its
        // 125° sweep begins at the oval's top point, (36, 24).
        arcTo(
            Rect(
                offset = Offset(
                    0f, size.height * 1.5f
                ), size = size * 1.5f
            ), 270f, 125f, false
        )
        // For the preview the offset is (-52.8, 16) and the size 192×64, swept 110° from 35°.
        arcTo(
            Rect(
                offset = Offset(
                    -size.width * 1.1f, size.height
                ), size = size * 4f
            ), 35f, 110f, false
        )
        // lineTo returns to the start point. addArc starts a new contour rather than joining the
        // current point, so the calls below add the same four ovals again as separate arcs.
        lineTo(0f, size.height)
        addArc(
            oval = Rect(
                offset = Offset(
                    0f, -size.width
                ), size = size * 2f
            ), startAngleDegrees = 180f, sweepAngleDegrees = 90f
        )
        moveTo(0f, size.height)
        addArc(
            oval = Rect(
                offset = Offset(
                    size.width * 0f, -size.width
                ), Size(size.width * 2f, size.height * 2f)
            ), startAngleDegrees = 270f, sweepAngleDegrees = 90f
        )
        moveTo(size.width, 0f)
        addArc(
            oval = Rect(
                offset = Offset(
                    0f, size.height * 1.5f
                ), Size(size.width * 1.5f, size.height * 1.5f)
            ), startAngleDegrees = 270f, sweepAngleDegrees = 125f
        )
        moveTo(size.width, 0f)
        addArc(
            oval = Rect(
                offset = Offset(
                    -size.width * 1.1f, size.height
                ), Size(size.width * 4f, size.height * 4f)
            ), startAngleDegrees = 35f, sweepAngleDegrees = 110f
        )
    }
    path
}

/**
 * Path for Bottom tips: four joined arcs, with no closing lineTo and no addArc contours. Angles
 * follow Compose's y-down convention, where 90° points down and a negative sweep runs
 * counter-clockwise.
 */
private val tooltipBottomCurveShape = GenericShape { size: Size, layoutDirection: LayoutDirection ->
    val path = Path().apply {
        moveTo(0f, 0f)
        // The oval is inscribed in the box, so 180° is the middle of the left edge; the -65° sweep
        // runs counter-clockwise from there.
        arcTo(
            Rect(
                offset = Offset(
                    0f, 0f
                ), size = size
            ), 180f, -65f, false
        )
        // Same size as the box but shifted right by 0.7 of its width, so for the 48×16 preview its
        // left edge is at x = 33.6.
        arcTo(
            Rect(
                offset = Offset(
                    size.width * 0.7f, 0f
                ), size = Size(size.width, size.height)
            ), 180f, 65f, false
        )
        // -320f is a fixed pixel value that does not scale with size, while the oval is 18 times
        // the height tall. For the 48×16 preview it spans 96×288 from (-4.8, -320).
        arcTo(
            Rect(
                offset = Offset(
                    -size.width * 0.1f, -320f
                ), size = Size(size.width * 2f, size.height * 18f)
            ), 65f, -84f, false
        )
        // For the preview this oval sits at (33.6, -32) with size 120×64, swept 59° from 123°.
        arcTo(
            Rect(
                offset = Offset(
                    size.width * 0.7f, -size.height * 2f
                ), size = Size(size.width * 2.5f, size.height * 4f)
            ), 123f, 59f, false
        )
    }
    path
}

/**
 * Path for Right tips, starting at the bottom-right corner. It follows the top shape's pattern:
 * joined arcs, a lineTo back to the start, then the same ovals again as separate addArc contours.
 */
private val tooltipRightCurveShape = GenericShape { size: Size, layoutDirection: LayoutDirection ->
    val path = Path().apply {
        moveTo(size.width, size.height)
        arcTo(
            Rect(
                offset = Offset(
                    -size.width, size.height
                ), size = size * 2f
            ), 270f, 90f, false
        )
        arcTo(
            Rect(
                offset = Offset(
                    -size.width, 0f * size.height
                ), size = size * 2f
            ), 0f, 90f, false
        )
        // The x offset comes from size.height, not width. For the 16×48 preview this oval sits at
        // (72, 0) with size 24×72.
        arcTo(
            Rect(
                offset = Offset(
                    size.height * 1.5f, 0f
                ), size = size * 1.5f
            ), 180f, -125f, false
        )
        arcTo(
            Rect(
                offset = Offset(
                    size.width, -size.height * 1.1f
                ), size = size * 4f
            ), 215f, -110f, false
        )
        lineTo(size.width, size.height)
        addArc(
            oval = Rect(
                offset = Offset(
                    -size.width, size.height
                ), size = size * 2f
            ), startAngleDegrees = 270f, sweepAngleDegrees = 90f
        )
        moveTo(size.width, size.height)
        addArc(
            oval = Rect(
                offset = Offset(
                    -size.width, 0f * size.height
                ), size = size * 2f
            ), startAngleDegrees = 0f, sweepAngleDegrees = 90f
        )
        moveTo(0f, size.height)
        addArc(
            oval = Rect(
                offset = Offset(
                    size.height * 1.5f, 0f
                ), size = size * 1.5f
            ), startAngleDegrees = 180f, sweepAngleDegrees = -125f
        )
        moveTo(0f, size.height)
        addArc(
            oval = Rect(
                offset = Offset(
                    size.width, -size.height * 1.1f
                ), size = size * 4f
            ), startAngleDegrees = 215f, sweepAngleDegrees = -110f
        )
    }
    path
}

/**
 * Path for Left tips. Several rects mix the axes, taking x offsets from size.height and y offsets
 * from size.width. The first two ovals are the size divided by a fixed factor. With the 16×48
 * preview, size.height + 0.57f puts their left edge at x = 48.57, and each 180° sweep traces half
 * an oval.
 */
private val tooltipLeftCurveShape = GenericShape { size: Size, layoutDirection: LayoutDirection ->
    val path = Path().apply {
        moveTo(0f, 0f)
        arcTo(
            Rect(
                offset = Offset(
                    size.height + 0.57f, 8f * 0f
                ), size = size / 1.1532119f
            ), 315f, 180f, false
        )
        arcTo(
            Rect(
                offset = Offset(
                    size.height + 0.57f, size.width * 0.7f
                ), size = size / 1.1532119f
            ), 135f, 180f, false
        )
        // -320f is in pixels and does not scale. The Size swaps axes, so for the 16×48 preview
        // this oval is 864 wide and 32 tall.
        arcTo(
            Rect(
                offset = Offset(
                    -320f, -size.width * 0.1f
                ), size = Size(size.height * 18f, size.width * 2f)
            ), 295f, 110f, false
        )
        arcTo(
            Rect(
                offset = Offset(
                    -size.width * 2f, size.height * 0.7f
                ), size = Size(size.height * 4f, size.width * 2.5f)
            ), 238f, 78.5f, false
        )
        lineTo(0f, 0f)
        addArc(
            oval = Rect(
                offset = Offset(
                    0f, 8f * 0f
                ), size = size
            ), startAngleDegrees = 180f, sweepAngleDegrees = 90f
        )
        moveTo(0f, 0f)
        addArc(
            oval = Rect(
                offset = Offset(
                    0f, 8f * size.height
                ), size = size
            ), startAngleDegrees = 180f, sweepAngleDegrees = -90f
        )
        moveTo(size.height, size.width)
        addArc(
            oval = Rect(
                offset = Offset(
                    0f, size.width * 0.7f
                ), size = size
            ), startAngleDegrees = 180f, sweepAngleDegrees = -125f
        )
        moveTo(size.height, size.width)
        addArc(
            oval = Rect(
                offset = Offset(
                    -size.width * 0.1f, size.height * 0f
                ), size = Size(size.height * 2f, size.width * 2f)
            ), startAngleDegrees = 295f, sweepAngleDegrees = -110f
        )
    }
    path
}

/**
 * Lays out the text container and tip for position. maxWidthInPx caps the text box width, and
 * onTextLayout receives the layout result of the shortened text.
 */
@Composable
fun CustomTooltipBox(
    position: TooltipPositionEnum,
    text: String,
    onLayoutMeasure: (width: Int, height: Int) -> Unit,
    maxWidthInPx: Int,
    onTextLayout: (TextLayoutResult) -> Unit
) {
    // Kept as a composable lambda so each branch can place the same container before or after the
    // tip with one call.
    val container = @Composable {
        ToolTipContainer(text, onTextLayout, maxWidthInPx)
    }

    // Keyed on the callback, so the modifier is rebuilt only when a different onLayoutMeasure
    // instance arrives. onGloballyPositioned fires after layout and again when the group's
    // position or size may have changed. It passes the width and height in pixels of the whole
    // Column or Row, tip included.
    val measureModifier = remember(onLayoutMeasure) {
        Modifier.onGloballyPositioned { coor ->
            onLayoutMeasure(coor.size.width, coor.size.height)
        }
    }
    // Inset that keeps an edge-aligned tip off the group's corner; the same xs spacing is also the
    // short side of every tip.
    val startPadding = dimensionResource(R.dimen.size_spacing_xs)
    when (position) {
        TooltipPositionEnum.Top -> {
            Column(measureModifier, horizontalAlignment = Alignment.CenterHorizontally) {
                container()
                Tip(position = position)
            }
        }

        // Start alignment plus start padding puts the tip xs in from the start edge, below the
        // text; TopEnd mirrors this with end padding.
        TooltipPositionEnum.TopStart -> {
            Column(measureModifier, horizontalAlignment = Alignment.Start) {
                container()
                Tip(Modifier.padding(start = startPadding), position)
            }
        }

        TooltipPositionEnum.TopEnd -> {
            Column(measureModifier, horizontalAlignment = Alignment.End) {
                container()
                Tip(Modifier.padding(end = startPadding), position)
            }
        }

        // Bottom placements put the tip above the text, with the same three alignments as Top.
        TooltipPositionEnum.Bottom -> {
            Column(measureModifier, horizontalAlignment = Alignment.CenterHorizontally) {
                Tip(position = position)
                container()
            }
        }

        TooltipPositionEnum.BottomStart -> {
            Column(measureModifier, horizontalAlignment = Alignment.Start) {
                Tip(Modifier.padding(start = startPadding), position)
                container()
            }
        }

        TooltipPositionEnum.BottomEnd -> {
            Column(measureModifier, horizontalAlignment = Alignment.End) {
                Tip(Modifier.padding(end = startPadding), position)
                container()
            }
        }

        // A Row puts the tip beside the text. The Start and End variants align to the Row's top or
        // bottom and pad the tip vertically by xs.
        TooltipPositionEnum.Left -> {
            Row(measureModifier, verticalAlignment = Alignment.CenterVertically) {
                container()
                Tip(Modifier, position)
            }
        }

        TooltipPositionEnum.LeftStart -> {
            Row(measureModifier, verticalAlignment = Alignment.Top) {
                container()
                Tip(Modifier.padding(top = startPadding), position)
            }
        }

        TooltipPositionEnum.LeftEnd -> {
            Row(measureModifier, verticalAlignment = Alignment.Bottom) {
                container()
                Tip(Modifier.padding(bottom = startPadding), position)
            }
        }

        TooltipPositionEnum.RightStart -> {
            Row(measureModifier, verticalAlignment = Alignment.Top) {
                Tip(Modifier.padding(top = startPadding), position)
                container()
            }
        }

        TooltipPositionEnum.RightEnd -> {
            Row(measureModifier, verticalAlignment = Alignment.Bottom) {
                Tip(Modifier.padding(bottom = startPadding), position)
                container()
            }
        }

        TooltipPositionEnum.Right -> {
            Row(measureModifier, verticalAlignment = Alignment.CenterVertically) {
                Tip(Modifier, position)
                container()
            }
        }
    }
}

/**
 * The box is at least xl wide and at most maxWidthInPx converted to dp; for example, 600 px at
 * density 2.0 becomes 300 dp. Clipping comes before the background, so the gray fills a rounded
 * rect. Empty text still gives a box at least xl wide.
 */
@Composable
private fun ToolTipContainer(
    text: String, onTextLayout: (TextLayoutResult) -> Unit, maxWidthInPx: Int
) {
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(dimensionResource(R.dimen.size_radius_medium)))
            .sizeIn(
                minWidth = dimensionResource(R.dimen.size_spacing_xl),
                maxWidth = with(LocalDensity.current) { maxWidthInPx.toDp() })
            .background(color = JdsTheme.colors.colorPrimaryGray100.color)
    ) {
        // take(140) cuts longer text before layout, and the rest is limited to two lines.
        JDSText(
            modifier = Modifier.padding(
                horizontal = dimensionResource(R.dimen.size_spacing_base),
                vertical = dimensionResource(R.dimen.size_spacing_xs)
            ),
            text = text.take(140),
            style = TypographyManager.get().textBodyS(),
            color = JdsTheme.colors.colorPrimaryBackground,
            maxLines = 2,
            onTextLayout = onTextLayout,
        )
    }
}

/**
 * Draws the tip in the bubble's gray, clipped by the shape for the position's side. All three
 * variants of a side share one shape.
 */
@Composable
private fun Tip(modifier: Modifier = Modifier, position: TooltipPositionEnum) {
    val shape = when (position) {
        TooltipPositionEnum.Top, TooltipPositionEnum.TopStart, TooltipPositionEnum.TopEnd -> tooltipTopCurveShape
        TooltipPositionEnum.Bottom, TooltipPositionEnum.BottomStart, TooltipPositionEnum.BottomEnd -> tooltipBottomCurveShape
        TooltipPositionEnum.Left, TooltipPositionEnum.LeftStart, TooltipPositionEnum.LeftEnd -> tooltipLeftCurveShape
        TooltipPositionEnum.Right, TooltipPositionEnum.RightStart, TooltipPositionEnum.RightEnd -> tooltipRightCurveShape
    }
    Box(
        modifier
            .clip(shape)
            .height(getTipHeight(position = position))
            .width(getTipWidth(position = position))
            .background(color = JdsTheme.colors.colorPrimaryGray100.color)
    )
}

/**
 * Top and Bottom tips are xs tall. Left and Right tips are xl minus twice xs tall; if xl were 32dp
 * and xs 8dp, that gives 32 − 8 − 8 = 16dp.
 */
@Composable
fun getTipHeight(position: TooltipPositionEnum): Dp = when (position) {
    TooltipPositionEnum.Top, TooltipPositionEnum.TopStart, TooltipPositionEnum.TopEnd,
    TooltipPositionEnum.Bottom, TooltipPositionEnum.BottomStart, TooltipPositionEnum.BottomEnd -> dimensionResource(
        R.dimen.size_spacing_xs
    )

    TooltipPositionEnum.Left, TooltipPositionEnum.LeftStart, TooltipPositionEnum.LeftEnd,
    TooltipPositionEnum.Right, TooltipPositionEnum.RightStart, TooltipPositionEnum.RightEnd -> (dimensionResource(
        R.dimen.size_spacing_xl
    ) - dimensionResource(
        R.dimen.size_spacing_xs
    )) - dimensionResource(R.dimen.size_spacing_xs)
}

/**
 * Transpose of getTipHeight: Top and Bottom tips get the long side as width, Left and Right get
 * xs, so each tip is long along the bubble's edge and xs deep away from it.
 */
@Composable
fun getTipWidth(position: TooltipPositionEnum): Dp = when (position) {
    TooltipPositionEnum.Top, TooltipPositionEnum.TopStart, TooltipPositionEnum.TopEnd,
    TooltipPositionEnum.Bottom, TooltipPositionEnum.BottomStart, TooltipPositionEnum.BottomEnd -> (dimensionResource(
        R.dimen.size_spacing_xl
    ) - dimensionResource(
        R.dimen.size_spacing_xs
    )) - dimensionResource(R.dimen.size_spacing_xs)

    TooltipPositionEnum.Left, TooltipPositionEnum.LeftStart, TooltipPositionEnum.LeftEnd,
    TooltipPositionEnum.Right, TooltipPositionEnum.RightStart, TooltipPositionEnum.RightEnd -> dimensionResource(
        R.dimen.size_spacing_xs
    )
}

/**
 * The previews draw each shape in red at a fixed 48×16 or 16×48 dp, independent of the dimension
 * resources.
 */
@Preview
@Composable
private fun TipTopPreview() {
    Box(
        modifier = Modifier
            .clip(tooltipTopCurveShape)
            .height(16.dp)
            .width(48.dp)
            .background(color = Color.Red)
    )
}

@Preview
@Composable
private fun TipRightPreview() {
    Box(
        modifier = Modifier
            .clip(tooltipRightCurveShape)
            .height(48.dp)
            .width(16.dp)
            .background(color = Color.Red)
    )
}

@Preview
@Composable
private fun TipLeftPreview() {
    Box(
        modifier = Modifier
            .clip(tooltipLeftCurveShape)
            .height(48.dp)
            .width(16.dp)
            .background(color = Color.Red)
    )
}

@Preview
@Composable
private fun TipBottomPreview() {
    Box(
        modifier = Modifier
            .clip(tooltipBottomCurveShape)
            .height(16.dp)
            .width(48.dp)
            .background(color = Color.Red)
    )
}
