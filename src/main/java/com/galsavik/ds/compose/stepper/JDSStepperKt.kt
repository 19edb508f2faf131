package com.galsavik.ds.compose.stepper

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource

import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.colors.JDSColor
import com.galsavik.ds.compose.stepper.utility.JDSIndicatorAtomVariant
import com.galsavik.ds.compose.stepper.utility.StepperItemActiveState
import com.galsavik.ds.compose.stepper.utility.StepperItemAttr
import com.galsavik.ds.compose.themes.JdsTheme

// Horizontal stepper: the step indicator row, the active step's content and the
// primary/secondary buttons that move between steps.
@Composable
private fun JDSHorizontalStepper(
    list: SnapshotStateList<StepperItemAttr>,
    variant: JDSIndicatorAtomVariant,
    onActiveChange: (Int) -> Unit,
    onAllComplete: () -> Unit,
    canCompleteWithIssue: Boolean = false
) {
    val inActiveLineColor = JdsTheme.colors.colorSparkleGray40
    val activeLineColor = JdsTheme.colors.colorSparkle50
    val stepperHorizontalItemList = remember {
        mutableStateListOf<StepperItemAttr>()
    }
    // The list is re-filled from list on every recomposition, so this copy holds the same item
    // objects as list and field writes through either are seen by both.
    stepperHorizontalItemList.clear()
    stepperHorizontalItemList.addAll(list)
    var currentActive by remember { mutableStateOf(0) }
    // Runs on every recomposition, so onActiveChange can fire repeatedly for the same index while
    // that step stays incomplete.
    if (!stepperHorizontalItemList[currentActive].complete) {
        stepperHorizontalItemList[currentActive]._active = true
        onActiveChange(currentActive)
    }
    val childrenLineColor = remember {
        mutableStateListOf<JDSColor>()
    }

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top
    ) {
        HorizontalStepperBlock(
            stepperHorizontalItemList,
            variant,
            childrenLineColor
        )
        Spacer(
            Modifier
                .height(
                    dimensionResource(R.dimen.size_spacing_m)
                )
        )
        HorizontalContentSlot(list[currentActive].children)

        val showSecondaryCTA = list[currentActive].showSecondaryCTA
        val disablePrimaryCTA = list[currentActive].disablePrimaryCTA
        val primaryCTAText = list[currentActive].primaryCTAText
        val secondaryCTAText = list[currentActive].secondaryCTAText
        HorizontalButtonsLayouts(
            onPrimary = {
                if (canMoveToNextStep(stepperHorizontalItemList, currentActive)) {
                    if (!stepperHorizontalItemList[currentActive].disabled) {
                        stepperHorizontalItemList[currentActive].complete = true
                    }
                    stepperHorizontalItemList[currentActive]._active = false
                    // A disabled step is not marked complete above, so it skips onComplete, the
                    // all-complete check and the line colour, but still lets the stepper advance.
                    if (stepperHorizontalItemList[currentActive].complete) {
                        stepperHorizontalItemList[currentActive].onComplete.invoke()
                        val warningItemList = list.filter {
                            it.activeState == StepperItemActiveState.WARNING
                        }
                        // Any step left in WARNING state blocks onAllComplete, even when every
                        // step is complete or disabled.
                        if (warningItemList.isEmpty()) {
                            if (stepperHorizontalItemList.filter {
                                    (
                                            it.complete || it
                                                .disabled
                                            )
                                }.size == stepperHorizontalItemList.size
                            ) {
                                onAllComplete()
                            }
                        }
                        // Indexes childrenLineColor, so that list must already hold an entry for
                        // currentActive; an index past its size throws.
                        childrenLineColor[currentActive] = activeLineColor
                    }

                    val nextItem = findNextItem(stepperHorizontalItemList, currentActive)
                    // findNextItem returning the same index means there is no further step, so the
                    // active flag stays cleared on the current one.
                    if (nextItem != currentActive) {
                        currentActive = nextItem
                        stepperHorizontalItemList[currentActive]._active = true
                        onActiveChange(currentActive)

                    }
                }
                if (findNextItem(stepperHorizontalItemList, currentActive) == list.size - 1) {
                    val issueList =
                        list.filter {
                            it.activeState == StepperItemActiveState.WARNING
                        }
                    if (issueList.isNotEmpty()) {
                        list[findNextItem(stepperHorizontalItemList, currentActive)].disablePrimaryCTA =
                            !canCompleteWithIssue
                    }
                }
            },
            onSecondary = {
                stepperHorizontalItemList[currentActive]._active = false
                childrenLineColor[currentActive] = inActiveLineColor
                currentActive = findPreviousItem(stepperHorizontalItemList, currentActive)
                childrenLineColor[currentActive] = inActiveLineColor
                stepperHorizontalItemList[currentActive].complete = false
                stepperHorizontalItemList[currentActive]._active = true
                onActiveChange(currentActive)
                list[currentActive].activeState = StepperItemActiveState.NORMAL
            },
            primaryText = primaryCTAText,
            secondaryText = secondaryCTAText,
            disablePrimary = disablePrimaryCTA,
            showSecondary = showSecondaryCTA
        )
    }
}
