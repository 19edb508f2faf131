package com.galsavik.ds.compose.stepper

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import com.galsavik.ds.compose.stepper.utility.JDSIndicatorAtomVariant
import com.galsavik.ds.compose.stepper.utility.StepperItemActiveState
import com.galsavik.ds.compose.stepper.utility.StepperItemAttr

@Composable
private fun JDSVerticalStepper(
    children: SnapshotStateList<StepperItemAttr>,
    itemsType: JDSIndicatorAtomVariant,
    onActiveChange: (Int) -> Unit,
    onAllComplete: () -> Unit,
    canCompleteWithIssue: Boolean = false) {

    // The list is cleared and refilled from children on every recomposition, so it always mirrors
    // the caller's current steps.
    val items = remember { mutableStateListOf<StepperItemAttr>() }

    items.clear()

    items.addAll(children)

    // Index of the first active step, or -1 when no step is active
    val activeIndex = children.indexOfFirst { it._active }

    // Remembered, so activeStep keeps the index found on first composition; later changes to which
    // child is active do not move it.
    val activeStep by remember { mutableStateOf(activeIndex) }

    try{
        // activeStep is -1 when no step is active; the out-of-range index throws and the catch
        // skips marking, as it does for an empty list.
        if (items[activeStep].complete){

        }else{
            items[activeStep]._active = true

            onActiveChange.invoke(activeStep)
        }
    }catch (_:Exception){
    }

    val onStepSelect: (Int) -> Unit = remember(onActiveChange) {
        { step ->
            onActiveChange.invoke(step)
        }
    }

    val onStatusChange: (Int) -> Unit = remember(children, onAllComplete) {
        {
            // Any step in WARNING state blocks onAllComplete, even when every step is complete.
            val warningList = children.filter { it.activeState == StepperItemActiveState.WARNING }
            if (warningList.isEmpty()){
                // Disabled steps count as finished, so onAllComplete fires once every step is
                // complete or disabled.
                val completeList = children.filter { it.complete || it.disabled }
                if (completeList.size == children.size){
                    onAllComplete.invoke()
                }
            }
        }
    }

    VerticalStepperBlock(
        items,
        itemsType,
        onActiveChange = onStepSelect,
        onStatusChange = onStatusChange,
        canCompleteWithIssue = canCompleteWithIssue
    )

}

@Composable
private fun SheetContentSlot(
    content: @Composable () -> Unit,
    horizontalContentHeight: Dp
) {
    androidx.compose.foundation.layout.Column(
        modifier = Modifier
            .height(horizontalContentHeight)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top
    ) {
        content()
    }

}
