package com.galsavik.ds.compose.stepper

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.galsavik.ds.compose.colors.JDSColor
import com.galsavik.ds.compose.stepper.utility.JDSIndicatorAtomVariant
import com.galsavik.ds.compose.stepper.utility.StepperItemActiveState
import com.galsavik.ds.compose.stepper.utility.StepperItemAttr
import com.galsavik.ds.compose.themes.JdsTheme

/**
 * Indicator size in pixels, used for line geometry, not in dp.
 */
private var INDICATOR_SIZE: Float = 54F

/**
 * Stepper block with vertical orientation
 *
 * @param children list for the component item
 * @param itemsType indicator variant used for each item
 * @param modifier modifier for JDS component, not applied to the layout
 * @param onActiveChange called with the index of the newly active step
 * @param onComplete called with the index of the completed step
 * @param canCompleteWithIssue can allow completing the stepper even with warning
 * @param lineWidth width of the connecting line
 */
@Composable
public fun VerticalStepperBlock(children: SnapshotStateList<StepperItemAttr>,
                                itemsType: JDSIndicatorAtomVariant, modifier: Modifier = Modifier, onActiveChange: (Int) -> Unit, onComplete: (Int) -> Unit,
                                canCompleteWithIssue: Boolean = false,lineWidth:Dp = 1.dp
) {
    // The Box overlays the canvas behind the column; zIndex -1 keeps lines under the indicators.
    Box {
        // Colours are read from the theme each composition; lines already marked active keep the
        // colour stored in childrenLineColor.
        var inActiveLineColor = JdsTheme.colors.colorSparkleGray40
        var activeLineColor = JdsTheme.colors.colorSparkle50
        var drawHeight by remember { mutableStateOf(0F) }
        var drawWidth by remember { mutableStateOf(0F) }
        var startOffset by remember { mutableStateOf(0F) }
        var parentEndOffset by remember { mutableStateOf(0F) }
        var endOffset by remember { mutableStateOf(0F) }
        val childrenOffset = remember { mutableStateListOf<Float>() }
        val childrenLineColor = remember { mutableStateListOf<JDSColor>() }
        // Runs on every recomposition, so both lists gain children.size entries each time; reads
        // use index only, so extra trailing entries are never drawn.
        repeat(children.size) {
            childrenOffset.add(0F)
            childrenLineColor.add( inActiveLineColor)
        }
        // Half the indicator size puts the line at the indicator's horizontal centre; with 54 this
        // is x = 27.
        val offsetAdjustment = INDICATOR_SIZE / 2
        val lineColor = JdsTheme.colors.colorSparkleGray40.color
        Canvas(modifier = Modifier
            .fillMaxHeight()
            .zIndex(-1F),
            onDraw = {
                // Connects each indicator to the next one, relative to the column's position in root
                for (i in 0 until children.size - 1) {
                    // Line i runs from 10px below the bottom of indicator i to 10px above the top
                    // of indicator i+1. Example: offsets 100 and 300 in root with the column at 80
                    // give y from 84 to 210 when the indicator is 54px.
                    drawLine(
                        color = childrenLineColor[i].color, start = Offset(
                            offsetAdjustment,
                            (2 * offsetAdjustment + (childrenOffset[i] - parentEndOffset) + 10F),
                        ), end = Offset(
                            offsetAdjustment,
                            childrenOffset[i + 1] - parentEndOffset - 10F,
                        ),
                        strokeWidth = lineWidth.toPx()
                    )
                }
            })
        Column(modifier=Modifier
            .onGloballyPositioned { coordinates ->
                drawHeight = coordinates.size.height.toFloat()
                drawWidth = coordinates.size.width.toFloat()
                // Item offsets are in root coordinates, so the canvas subtracts this column origin
                // to draw in local space.
                parentEndOffset = coordinates.positionInRoot().y
            }, verticalArrangement = Arrangement.SpaceAround, horizontalAlignment = Alignment.Start) {
            children.forEachIndexed { position, item ->
                VerticalStepperItem(position, item, itemsType, onActive = { index ->
                    if (findNextItem(children, index)==children.size-1){
                        // On the last step, any WARNING item leaves the primary CTA disabled
                        // unless canCompleteWithIssue is true.
                        if (children.filter { it.activeState == StepperItemActiveState.WARNING }.isNotEmpty()){
                            children[findNextItem(children, index)].setDisablePrimaryCTA(!canCompleteWithIssue)
                        }else{
                            children[findNextItem(children, index)].setDisablePrimaryCTA(false)
                        }
                    }else{
                        children[findNextItem(children, index)].setDisablePrimaryCTA(false)

                    }
                    if (canMoveToNextStep(children,index)) {
                        // The next item is activated before this one is marked complete and
                        // deactivated, and onActiveChange fires before onComplete.
                        children[findNextItem(children, index)].set_active(true)
                        children[index].setComplete(true)
                        // Line index joins this step to the next one, so it turns active once this
                        // step completes.
                        childrenLineColor[index] = activeLineColor
                        children[index].set_active(false)
                        onActiveChange(findNextItem(children, index))
                        children[index].onComplete()
                        onComplete(index)
                    }
                }, onInActive = { index ->
                    children[index].setComplete(false)
                    children[index].set_active(false)
                    childrenLineColor[index] = inActiveLineColor
                    children[findPreviousItem(children, index)].set_active(true)
                    children[findPreviousItem(children, index)].setComplete(false)
                    childrenLineColor[findPreviousItem(children, index)] = inActiveLineColor
                    children[findPreviousItem(children, index)].setActiveState(StepperItemActiveState.NORMAL)
                    onActiveChange(findPreviousItem(children, index))
                }, onPositioned = {
                        index, coordinates -> childrenOffset[index] = coordinates.positionInRoot().y
                    if (index == 0) {
                        // startOffset and endOffset are stored but not read by the drawing code.
                        startOffset = coordinates.positionInRoot().y
                    }
                    if (index == children.size - 1) {
                        endOffset = coordinates.positionInRoot().y
                    }

                })
            }
        }
    }
};
