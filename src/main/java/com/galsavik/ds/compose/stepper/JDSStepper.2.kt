package com.galsavik.ds.compose.stepper

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.galsavik.ds.compose.colors.JDSColor
import com.galsavik.ds.compose.stepper.utility.JDSIndicatorAtomVariant
import com.galsavik.ds.compose.stepper.utility.StepperItemAttr
import com.galsavik.ds.compose.themes.JdsTheme

/**
 * Size of an indicator in pixels, used only to derive padding in HorizontalStepperBlock.
 */
private var INDICATOR_SIZE = 54f

@Composable
fun HorizontalStepperBlock(
    children: SnapshotStateList<StepperItemAttr>,
    itemsType: JDSIndicatorAtomVariant,
    childrenLineColor: SnapshotStateList<JDSColor>,
    modifier: Modifier = Modifier,
    lineWidth: Dp = 1.dp
) {
    val lineColor = JdsTheme.colors.colorSparkleGray40
    val lineActiveColor = JdsTheme.colors.colorSparkle50
    val lineSize = remember {
        mutableStateListOf<Float>()
    }
    // Runs on every recomposition, so lineSize and childrenLineColor grow by children.size entries
    // each time; reads only use the first children.size entries of each.
    for (index in 0 until children.size) {
        lineSize.add(0f)
        childrenLineColor.add(lineColor)
    }
    val parentYOff = remember { mutableStateOf(0f) }
    val startOff = remember { mutableStateOf(0f) }
    val yOff = remember { mutableStateOf(0f) }
    val endOff = remember { mutableStateOf(0f) }
    // Half of INDICATOR_SIZE, 27 for 54, used both as the horizontal inset from each item and as
    // the line's y in Canvas space.
    val padding = INDICATOR_SIZE / 2
    val lineDefaultColor = JdsTheme.colors.colorSparkleGray40.color

    Box {
        // Drawn behind the Row through a negative zIndex so the indicators sit on top of the
        // lines.
        Canvas(modifier = Modifier
            .fillMaxWidth()
            .zIndex(-1f), onDraw = {
            // Connecting line between each pair of neighbouring items
            for (index in 0 until children.size - 1) {
                // Each segment runs from just right of item index's left edge (x + 27 + 25 = x +
                // 52) to 27 px left of item index + 1's left edge, at y 27; with items at x 0 and
                // 200 it spans 52 to 173. Colour comes from childrenLineColor at the same index.
                drawLine(
                    color = childrenLineColor[index].color,
                    start = Offset(
                        (lineSize[index] + (padding) + 25),
                        padding
                    ),
                    end = Offset((lineSize[index + 1] - padding), padding),
                    strokeWidth = lineWidth.toPx()
                )
            }
        })
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned { layoutCoordinates ->
                    parentYOff.setParentYOffset(layoutCoordinates.positionInRoot().y)
                },
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically
        ) {
            children.forEachIndexed(action = { index, stepperItemAttr ->
                HorizontalStepperItem(
                    index = index,
                    attr = stepperItemAttr,
                    stepperVariant = itemsType,
                    onItemPositioned = { i, layoutCoordinates ->
                        lineSize[i] = layoutCoordinates.positionInRoot().x
                        if (i == 0) {
                            startOff.setStartOffset(layoutCoordinates.positionInRoot().x)
                            yOff.setYOffset(layoutCoordinates.positionInRoot().y)
                        }

                        if (i == children.size - 1) {
                            endOff.setEndOffset(layoutCoordinates.positionInRoot().x)
                        }
                    }
                )
            })
        }
    }
}

private fun MutableState<Float>.setYOffset(yOffset: Float) {
    this.value = yOffset
}

private fun MutableState<Float>.setParentYOffset(parentOffset: Float) {
    this.value = parentOffset
}

private fun MutableState<Float>.setStartOffset(startOffset: Float) {
    this.value = startOffset
}

private fun MutableState<Float>.setEndOffset(endOffset: Float) {
    this.value = endOffset
}

@Composable
private fun HorizontalStepperItem(
    index: Int,
    attr: StepperItemAttr,
    stepperVariant: JDSIndicatorAtomVariant,
    onItemPositioned: (index: Int, layoutCoordinates: LayoutCoordinates) -> Unit
) {
    // The Column is what gets measured, so the reported x is its left edge, not the indicator's
    // centre.
    Column(
        modifier = Modifier
            .onGloballyPositioned { layoutCoordinates ->
                onItemPositioned(index, layoutCoordinates)
            },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        JDSIndicatorAtom(
            indicatorAtomVariant = stepperVariant,
            showTick = attr.indicatorAttribute.showTick,
            indicatorSize = attr.indicatorAttribute.indicatorSize!!,
            stepBorderStroke = attr.indicatorAttribute.stepBorderStroke,
            stepText = attr.indicatorAttribute.stepText,
            icon = attr.indicatorAttribute.icon!!,
            infoAttr = attr.indicatorAttribute.infoAttr,
            backgroundColor = attr.indicatorAttribute.backgroundColor,
            errorColor = attr.indicatorAttribute.errorColor,
            warningColor = attr.indicatorAttribute.warningColor
        )

        // Bottom Text
        JDSText(
            text = attr.title,
            color = if (attr.textColor != null) attr.textColor!! else JdsTheme.colors.colorSparkle6,
            style = attr.textStyle ?: JdsTheme.typography.textDefaultRegular
        )
    }
}
