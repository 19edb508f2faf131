package com.galsavik.ds.compose.stepper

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
import androidx.compose.ui.unit.Dp
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.stepper.utility.StepperItemActiveState
import com.galsavik.ds.compose.stepper.utility.StepperItemAttr

// Shows one step at a time, with a "Step x of y" header, the step's content and footer actions.
@Composable
fun JDSSimplePageStepper(
	children: SnapshotStateList<StepperItemAttr>,
	isSecondaryCTAEnabled: Boolean = true,
	onActiveChange: (Int) -> Unit,
	onComplete: () -> Unit,
	onClose: () -> Unit,
	horizontalContentHeight: Dp
) {
	val stepperHorizontalItemList = remember {
		mutableStateListOf<StepperItemAttr>()
	}
	// The list is rebuilt from children on every recomposition, so edits made through it must hit
	// the same StepperItemAttr objects as children for them to persist; onContinue writes to
	// children directly while back and cancel write through this list.
	stepperHorizontalItemList.clear()
	stepperHorizontalItemList.addAll(children)
	// The index lives across recompositions and starts at the first step; it indexes both lists,
	// so children must never be empty.
	var currentActive by remember { mutableStateOf(0) }
		// A step already marked complete is not re-activated when shown again.
		if (!stepperHorizontalItemList[currentActive].complete)
			stepperHorizontalItemList[currentActive]._active = true
	Spacer(modifier = Modifier.height(dimensionResource(R.dimen.size_spacing_xs)))
	// The header counts from one, so index 0 reads "Step 1 of 3" for three children.
	SheetHead(title = "Step ${currentActive + 1} of ${children.size}",
		onClose = { onClose() },
		onBack = {
			stepperHorizontalItemList[currentActive]._active = false
			currentActive =
				findPreviousItem(stepperHorizontalItemList, currentActive)
			stepperHorizontalItemList[currentActive].complete = false
			stepperHorizontalItemList[currentActive]._active = true
			onActiveChange(currentActive)
			children[currentActive].activeState = StepperItemActiveState.NORMAL
		})
	Spacer(modifier = Modifier.height(dimensionResource(R.dimen.size_spacing_xs)))
	SheetTitle()
	Spacer(modifier = Modifier.height(dimensionResource(R.dimen.size_spacing_m)))
	// Only the active step's content is shown.
	SheetContentSlot(content = stepperHorizontalItemList[currentActive].children, horizontalContentHeight)
	Spacer(modifier = Modifier.height(dimensionResource(R.dimen.size_spacing_m)))
	SheetFooter(onContinue = {
		children[currentActive].complete = true
		children[currentActive]._active = false
		children[currentActive].onComplete.invoke()
		currentActive = findNextItem(children, currentActive)
		onActiveChange(currentActive)
		children[currentActive]._active = true
		val warnItem =
			children.filter { it.activeState == StepperItemActiveState.WARNING }
		if (warnItem.size == 0) {
			// Disabled steps count as finished, so with three steps where one is disabled,
			// completing the other two calls onComplete; any step still in WARNING holds it back.
			val completeItem = children.filter { it.complete || it.disabled }
			if (completeItem.size == children.size) onComplete()
		}
	}, onCancel = {
		stepperHorizontalItemList[currentActive]._active = false
		currentActive =
			findPreviousItem(stepperHorizontalItemList, currentActive)
		stepperHorizontalItemList[currentActive].complete = false
		stepperHorizontalItemList[currentActive]._active = true
		onActiveChange(currentActive)
		children[currentActive].activeState = StepperItemActiveState.NORMAL
	}, enabled = true)
	Spacer(modifier = Modifier.height(dimensionResource(R.dimen.size_spacing_m)))
}
