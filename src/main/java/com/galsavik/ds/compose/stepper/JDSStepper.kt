/*
 * Draws multi-step flows in Compose, in several layouts. The second JDSStepper overload picks a
 * horizontal or vertical stepper from its kind, and AUTO follows the screen orientation. Each
 * layout copies the caller's StepperItemAttr items into a remembered list and drives the flow by
 * changing the items' complete, _active, activeState and disablePrimaryCTA flags when the primary
 * or secondary buttons are pressed. findNextItem and findPreviousItem skip disabled steps.
 * Indicators report their root positions after layout, and a Canvas behind the items uses those
 * positions to draw connecting lines, with one colour per step. JDSSimplePageStepper and
 * HorizontalOneStepLayout show a single step with its own header or buttons.
 */
package com.galsavik.ds.compose.stepper

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.button.ButtonType
import com.galsavik.ds.compose.button.JDSButton
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.galsavik.ds.compose.colors.JDSColor
import com.galsavik.ds.compose.stepper.utility.JDSIndicatorAtomVariant
import com.galsavik.ds.compose.stepper.utility.StepperItemActiveState
import com.galsavik.ds.compose.stepper.utility.StepperItemAttr
import com.galsavik.ds.compose.themes.JdsTheme
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.compose.ui.draw.alpha
import com.galsavik.ds.compose.modal.typography
import com.galsavik.ds.compose.stepper.utility.JDSIndicatorType
import com.galsavik.ds.compose.text.JDSText
import android.content.res.Configuration
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import com.galsavik.ds.compose.stepper.utility.StepperKindEnum
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.ComposableTarget
import androidx.compose.ui.graphics.Color
import com.galsavik.ds.compose.avatar.AvatarKind
import com.galsavik.ds.compose.avatar.AvatarSize
import com.galsavik.ds.compose.button.ButtonSize
import com.galsavik.ds.compose.listblock.AvatarAttr
import com.galsavik.ds.compose.listblock.ButtonAttr
import com.galsavik.ds.compose.listblock.JDSListBlock
import com.galsavik.ds.compose.listblock.MainSectionAttr
import com.galsavik.ds.compose.listblock.PrefixAvatarProvider
import com.galsavik.ds.compose.listblock.Spacing
import com.galsavik.ds.compose.listblock.SuffixButtonProvider
import com.galsavik.ds.compose.listblock.VerticalAlignment
import com.galsavik.ds.compose.typography.TypographyManager

/**
 * Indicator diameter in pixels, shared at file level. It stays 54 until the second JDSStepper
 * overload writes the size_spacing_l dimension, converted to pixels, into it. From then on every
 * indicator, spacer and connecting line uses the latest written value, and half of it serves as
 * the line inset.
 */
private var INDICATOR_SIZE = 54f
const val LABEL_INDICATOR_SIZE = 32f
/**
 * Alpha for disabled steps' labels, numbers and content rows; the horizontal item's label uses the
 * same 0.3 as a literal.
 */
const val OPACITY = 0.3f

/**
 * JioDS stepper implementation
 *
 * ## Example usages:
 * ```
 * JDSStepper(StepperData(mutableStateListOf(
 * StepData(label = "1 Step",status = StepStatus.COMPLETED, content = {
 *      Column(modifier = Modifier
 *           .fillMaxSize()
 *           .verticalScroll(enabled = true, state = rememberScrollState())
 *           .padding(JDSDimen.spacing400)) {
 *                  JDSTextField()
 *                    }
 *           })))
 * ```
 *
 * 
 * Customise the other props of JDSStepper?
 * Below is the list of other props that can be configured
 * @param [stepperData] stepperData is the list of steps that is to be displayed
 * @param [modifier] adds a Modifier to the overall layout of the stepper. The indicators, label, and description will all use the fillMaxWidth modifier on top of this
 * for the given width.
 * @param [strokeColor] sets the stroke color of the JDSStepper. The value can be ranged as JioDSColor.ColorDefault, ColorPrimary, ColorSecondary or ColorTertiary
 * @param [labelTextColor] sets the colour for the label of all steps. This includes all three types of steps
 * @param [labelFontStyle] sets the label text style for all the steps. This includes all three types of steps
 * @param [descriptionColor] sets the colour for the description of steps. This includes all three types of steps
 * @param [descriptionTextStyle] sets the description text style for all the steps. This includes all three types of steps
 * @param [primaryBtnText] sets the text for the Primary Button/CTA in the horizontal stepper. The content should be less than 25 characters for proper display.
 * @param [secondaryBtnText] sets the text for the Secondary Button/CTA in the horizontal stepper. The content should be less than 25 characters for proper display.
 * @param [isSecondaryBtnEnabled] used to set the isEnabled/isDisabled state of the Secondary Button/CTA in the horizontal stepper. The primary button will always be enabled
 * @param [onPrimaryCTAClick] gives access to the lambda function that is to be extracted from the Primary Button in Horizontal stepper.
 * @param [onSecondaryCTAClick] gives access to the lambda function that is to be extracted from the Secondary Button in Horizontal stepper.
 */
@Composable
fun JDSStepper(
    stepperData: StepperData,
    horizontalOneStepData : State<StepData?>,
    modifier: Modifier = Modifier,
    strokeColor: JioDSColor = JioDSColor.ColorDefault,
    labelTextColor: JioDSColor = JioDSColor.ColorOnSurface,
    labelFontStyle: JioDSFontStyle  = JioDSFontStyle.M,
    descriptionColor: JioDSColor  = JioDSColor.ColorOnSurfaceAlt,
    descriptionTextStyle: JioDSFontStyle = JioDSFontStyle.S,
    primaryBtnText : String ="Confirm",
    secondaryBtnText : String ="Back",
    isSecondaryBtnEnabled: Boolean = true,
    onPrimaryCTAClick: () -> Unit = {},
    onSecondaryCTAClick: () -> Unit = {}
    ) {
    val allSteps = stepperData.allSteps
    // Only HORIZONTAL_ONE_STEP draws anything. Every other stepperPosition falls through to the
    // empty branch and composes nothing.
    when (stepperData.stepperPosition) {
        StepperPosition.HORIZONTAL_ONE_STEP -> {
            // Reading horizontalOneStepData.value during composition subscribes this stepper to
            // that State, so assigning a new StepData recomposes it with the new step.
            HorizontalOneStepLayout(
                stepData = horizontalOneStepData.value,
                modifier = modifier,
                strokeColor = strokeColor,
                labelTextColor = labelTextColor,
                labelFontStyle = labelFontStyle,
                descriptionColor = descriptionColor,
                descriptionTextStyle = descriptionTextStyle,
                isSecondaryBtnEnabled = isSecondaryBtnEnabled,
                onPrimaryCTAClick = onPrimaryCTAClick,
                onSecondaryCTAClick = onSecondaryCTAClick,
                primaryBtnText = primaryBtnText,
                secondaryBtnText = secondaryBtnText
            )
        }
        else -> {}
    }
}

/**
 * A right-aligned row. The secondary button and an xs gap come first, only when
 * isSecondaryCTAEnabled is true. The primary button is always present and may be greyed out
 * through isPrimaryDisabled.
 */
@Composable
private fun HorizontalButtonsLayouts(
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    onPrimaryLabel: String = "Confirm",
    onSecondaryLabel : String = "Back",
    isPrimaryDisabled: Boolean = false,
    isSecondaryCTAEnabled : Boolean = true,
){
    Row(
       modifier = Modifier.fillMaxWidth(),
       horizontalArrangement = Arrangement.End
   ){
       if (isSecondaryCTAEnabled) {
           JDSButton(
               kind = ButtonType.SECONDARY,
               onClick = onSecondaryClick,
               text = onSecondaryLabel
           )
           Spacer(modifier = Modifier.width(width = dimensionResource(R.dimen.size_spacing_xs)))
       }
       JDSButton(
           kind = ButtonType.PRIMARY,
           onClick = onPrimaryClick,
           disabled = isPrimaryDisabled,
           text = onPrimaryLabel
       )
   }

}

/**
 * Named slot that only invokes the given content in place, with no wrapping layout.
 */
@Composable
private fun HorizontalContentSlot(content: @Composable () -> Unit) {
    content()
}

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
    // These two colours are written into childrenLineColor by the click handlers below. Active
    // marks the segment after a completed step, and inactive is restored when going back.
    val inActiveLineColor = JdsTheme.colors.colorSparkleGray40
    val activeLineColor = JdsTheme.colors.colorSparkle50
    // The mirror list is cleared and refilled from list on every composition, so it always has the
    // caller's items in the same order. Both lists hold the same item objects, so a flag set
    // through one is seen through the other.
    val stepperHorizontalItemList = remember {
        mutableStateListOf<StepperItemAttr>()
    }
    stepperHorizontalItemList.clear()
    stepperHorizontalItemList.addAll(list)
    // The index of the shown step survives recompositions and starts at step 0. It indexes both
    // lists, so list must not be empty.
    var currentActive by remember { mutableStateOf(0) }
    // This check runs on every composition, not only on a change. An incomplete current step is
    // re-marked active and onActiveChange is reported again each time this recomposes.
    if (!stepperHorizontalItemList[currentActive].complete) {
        stepperHorizontalItemList[currentActive]._active = true
        onActiveChange(currentActive)
    }
    // Filled by HorizontalStepperBlock with one colour per step during its composition, before any
    // button can be pressed. The click handlers below then write into it by step index.
    val childrenLineColor = remember {
        mutableStateListOf<JDSColor>()
    }

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top
    ) {
        // Draws the indicator row and its connecting lines. The shared childrenLineColor list lets
        // the buttons recolour a segment.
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
        // Only the current step's content is composed. Moving currentActive swaps it for another
        // step's children.
        HorizontalContentSlot(list[currentActive].children)

        // The button row is set up from the current step, so each step can carry its own labels,
        // can hide Back and can disable Confirm.
        val showSecondaryCTA = list[currentActive].showSecondaryCTA
        val disablePrimaryCTA = list[currentActive].disablePrimaryCTA
        val primaryCTAText = list[currentActive].primaryCTAText
        val secondaryCTAText = list[currentActive].secondaryCTAText
        // Primary moves forward only when canMoveToNextStep allows it. Secondary goes back. It
        // deactivates the current step, resets its line and the earlier step's line to the
        // inactive colour, and moves to findPreviousItem's result. It marks that step incomplete
        // and active, reports it, and resets its activeState to NORMAL, which clears a WARNING. On
        // step 0 findPreviousItem returns 0, so the same step is deactivated and then reactivated.
        HorizontalButtonsLayouts(
            onPrimaryClick = {
                if (canMoveToNextStep(stepperHorizontalItemList, currentActive)) {
                    // A disabled current step is never marked complete. It only loses _active, and
                    // the completion branch below is skipped.
                    if (!stepperHorizontalItemList[currentActive].disabled) {
                        stepperHorizontalItemList[currentActive].complete = true
                    }
                    stepperHorizontalItemList[currentActive]._active = false
                    if (stepperHorizontalItemList[currentActive].complete) {
                        // Only a step that became complete fires its own onComplete and has its
                        // outgoing segment coloured active.
                        stepperHorizontalItemList[currentActive].onComplete.invoke()
                        // onAllComplete fires only when no step in list has a WARNING activeState
                        // and every step is complete or disabled. For example, with 3 steps where
                        // step 1 is disabled and steps 0 and 2 are complete, it fires.
                        val warningItemList = list.filter {
                            it.activeState == StepperItemActiveState.WARNING
                        }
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
                        // Segment index currentActive is the line from this step's indicator to
                        // the next one, so colouring it marks the way just taken.
                        childrenLineColor[currentActive] = activeLineColor
                    }

                    // findNextItem returns currentActive itself on the last step or when no later
                    // step is enabled. In that case the index stays and the step is not re-marked
                    // active here.
                    val nextItem = findNextItem(stepperHorizontalItemList, currentActive)
                    if (nextItem != currentActive) {
                        currentActive = nextItem
                        stepperHorizontalItemList[currentActive]._active = true
                        onActiveChange(currentActive)

                    }
                }
                if (findNextItem(stepperHorizontalItemList, currentActive) == list.size - 1) {
                    // When the next enabled step is the last one, any WARNING step disables that
                    // step's primary button unless canCompleteWithIssue is true. Because
                    // findNextItem returns the same index on the last step, this also applies
                    // while the last step is shown. With 4 steps and currentActive 2, findNextItem
                    // gives 3, so step 3's disablePrimaryCTA becomes !canCompleteWithIssue.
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
            onSecondaryClick = {
                stepperHorizontalItemList[currentActive]._active = false
                childrenLineColor[currentActive] = inActiveLineColor
                currentActive = findPreviousItem(stepperHorizontalItemList, currentActive)
                childrenLineColor[currentActive] = inActiveLineColor
                stepperHorizontalItemList[currentActive].complete = false
                stepperHorizontalItemList[currentActive]._active = true
                onActiveChange(currentActive)
                list[currentActive].activeState = StepperItemActiveState.NORMAL
            },
            onPrimaryLabel = primaryCTAText,
            onSecondaryLabel = secondaryCTAText,
            isPrimaryDisabled = disablePrimaryCTA,
            isSecondaryCTAEnabled = showSecondaryCTA
        )
    }
}

/**
 * Lays a background Canvas at zIndex -1 under a full-width Row of items spread with SpaceAround.
 * Each item reports its indicator's root x into lineSize after layout. Those state writes make the
 * Canvas draw again with segments between neighbouring indicators.
 */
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
    // Root x of each step's indicator, indexed by step and filled in by onPositionReturn.
    val lineSize = remember {
        mutableStateListOf<Float>()
    }
    // Appends one zero position and one inactive colour per step during composition. This makes
    // indices 0 until children.size exist before the Canvas draws and before the click handlers
    // write colours.
    for (index in 0 until children.size) {
        lineSize.add(0f)
        childrenLineColor.add(lineColor)
    }
    val parentYOff = remember { mutableStateOf(0f) }
    // The Row's root x. The Canvas subtracts it to turn the items' root-coordinate x values into
    // its own local coordinates.
    val parentXOff = remember { mutableStateOf(0f) }
    val startOff = remember { mutableStateOf(0f) }
    val yOff = remember { mutableStateOf(0f) }
    val endOff = remember { mutableStateOf(0f) }
    // Half the indicator, 27 px with the default 54. It is used as the line's y, which is the
    // indicator's centre height, and as the inset from each indicator's left edge.
    val padding = INDICATOR_SIZE / 2
    val lineDefaultColor = JdsTheme.colors.colorSparkleGray40.color

    Box {
        Canvas(modifier = Modifier
            .fillMaxWidth()
            .zIndex(-1f), onDraw = {
            // Connecting line between each pair of neighbouring items
            for (index in 0 until children.size - 1) {
                // Each segment runs from just right of item index's left edge (x + 27 + 25 = x +
                // 52) to 27 px left of item index + 1's left edge, at y 27; with items at x 0 and
                // 200 it spans 52 to 173. Item x positions are in root coordinates, so the row's
                // root x is taken off. Colour comes from childrenLineColor at the same index.
                drawLine(
                    color = childrenLineColor[index].color,
                    start = Offset(
                        (lineSize[index] - parentXOff.value + (padding) + 25),
                        padding
                    ),
                    end = Offset((lineSize[index + 1] - parentXOff.value - padding), padding),
                    strokeWidth = lineWidth.toPx()
                )
            }
        })
        // After every layout the Row stores its root position. The Canvas reads parentXOff while
        // drawing, so a moved Row shifts the lines with it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned { layoutCoordinates ->
                    parentYOff.setParentYOffset(layoutCoordinates.positionInRoot().y)
                    parentXOff.value = layoutCoordinates.positionInRoot().x
                },
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each indicator reports its own step index with its coordinates, so lineSize[i] lines
            // up with children[i]. The first and last items also record the start and end
            // positions.
            children.forEachIndexed(action = { index, stepperItemAttr ->
                HorizontalStepperItem(
                    index = index,
                    attr = stepperItemAttr,
                    variant = itemsType,
                    onPositionReturn = { i, layoutCoordinates ->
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

/**
 * Named setters for the offset states, and each one only assigns value. The same holds for the
 * three setters below.
 */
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

/*
 * Horizontal stepper item: the indicator sits above its label.
 */
@Composable
private fun HorizontalStepperItem(
    index: Int,
    attr: StepperItemAttr,
    variant: JDSIndicatorAtomVariant,
    onPositionReturn: (Int, LayoutCoordinates) -> Unit
) {
    // Stacks the indicator above its label, centred horizontally. The indicator has an xs gap on
    // both sides.
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            JdsTheme.colors.colorSparkleGray40.color
            Box(contentAlignment = Alignment.TopStart) {
                Row(horizontalArrangement = Arrangement.Start) {
                    Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.size_spacing_xs)))
                    // The step index goes in as the indicator's label and comes back through
                    // onPositionReturn with the coordinates. The wrapping lambda is rebuilt only
                    // when onPositionReturn changes.
                    JDSStepperIndicator(
                        index,
                        variant,
                        getIndicatorType(attr),
                        remember(onPositionReturn) {
                            { i: Int, coordinates: LayoutCoordinates -> onPositionReturn(i, coordinates) }
                        },
                        attr.icon
                    )
                    Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.size_spacing_xs)))
                }
            }
        }
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.size_spacing_xs)))
        // A disabled step's label is drawn at 0.3 alpha. Its indicator gets its greyed look from
        // the DISABLED type instead.
        Row(
            modifier = Modifier.alpha(if (attr.disabled) .3f else 1.0f),
            horizontalArrangement = Arrangement.Start
        ) {
                Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.size_spacing_xs)))
                JDSText(
                    text = attr.label,
                    color = getStepperItemLabelColor(attr),
                    style = typography.textHeadingXxs()
                )
                Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.size_spacing_xs)))

        }
    }
}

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
	// Mirrors children the same way as the horizontal stepper. It is cleared and refilled every
	// composition and holds the same item objects, so flags set through it change the caller's
	// items.
	val stepperHorizontalItemList = remember {
		mutableStateListOf<StepperItemAttr>()
	}
	stepperHorizontalItemList.clear()
	stepperHorizontalItemList.addAll(children)
	// Starts on step 0, which the header shows as "Step 1 of n". children must not be empty.
	var currentActive by remember { mutableStateOf(0) }
		// Re-marks an incomplete current step active on each composition. Unlike the horizontal
		// stepper, this does not call onActiveChange.
		if (!stepperHorizontalItemList[currentActive].complete)
			stepperHorizontalItemList[currentActive]._active = true
	Spacer(modifier = Modifier.height(dimensionResource(R.dimen.size_spacing_xs)))
	// The header's back icon does the same as the footer's Back button. On step 0 findPreviousItem
	// returns 0, so the step stays shown and is reset to incomplete and NORMAL.
	SheetHead(stepText = "Step ${currentActive + 1} of ${children.size}",
		onCloseClick = { onClose() },
		onbackClick = {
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
	// The current step's content sits in a column of fixed horizontalContentHeight that scrolls
	// when the content is taller.
	SheetContentSlot(content = stepperHorizontalItemList[currentActive].children, horizontalContentHeight)
	Spacer(modifier = Modifier.height(dimensionResource(R.dimen.size_spacing_m)))
	// Next completes the step with no canMoveToNextStep check. On the last enabled step
	// findNextItem returns the same index, so the step is marked complete and then active again
	// while it stays shown. For example, with 3 steps on step 2, step 2 becomes complete and its
	// onComplete runs. onActiveChange(2) is reported, and the stepper's onComplete fires if no
	// step warns and all are complete or disabled.
	SheetFooter(onPrimaryClick = {
		children[currentActive].complete = true
		children[currentActive]._active = false
		children[currentActive].onComplete.invoke()
		currentActive = findNextItem(children, currentActive)
		onActiveChange(currentActive)
		children[currentActive]._active = true
		val warnItem =
			children.filter { it.activeState == StepperItemActiveState.WARNING }
		if (warnItem.size == 0) {
			// Disabled steps count as done, so a flow whose other steps are complete can finish
			// with skipped steps.
			val completeItem = children.filter { it.complete || it.disabled }
			if (completeItem.size == children.size) onComplete()
		}
	}, onSecondaryClick = {
		stepperHorizontalItemList[currentActive]._active = false
		currentActive =
			findPreviousItem(stepperHorizontalItemList, currentActive)
		stepperHorizontalItemList[currentActive].complete = false
		stepperHorizontalItemList[currentActive]._active = true
		onActiveChange(currentActive)
		children[currentActive].activeState = StepperItemActiveState.NORMAL
	}, isSecondaryCTAEnabled = isSecondaryCTAEnabled)
	Spacer(modifier = Modifier.height(dimensionResource(R.dimen.size_spacing_m)))
}

/**
 *  JDSStepper: Composable function that renders a stepper component based on the provided parameters.
 */
@Composable
fun JDSStepper(
    children: SnapshotStateList<StepperItemAttr>,
    kind: StepperKindEnum? = StepperKindEnum.AUTO,
    itemsType: JDSIndicatorAtomVariant? = JDSIndicatorAtomVariant.DOT,
    onActiveChange: (index: Int) -> Unit,
    onStepDataChange: (updatedItems: List<StepperItemAttr>) -> Unit,
    onComplete: () -> Unit,
    canCompleteWithIssue: Boolean = false,
) {
    // A null itemsType falls back to the DOT variant.
    val itemsType = itemsType ?: JDSIndicatorAtomVariant.DOT
    // Converts the size_spacing_l dimension to pixels with the current density and stores it in
    // the shared INDICATOR_SIZE. This runs before either layout composes, so both read the new
    // size in this composition.
    INDICATOR_SIZE = with(LocalDensity.current) { dimensionResource(R.dimen.size_spacing_l).toPx() }
    // Initialize the mutable state for the internal stepper data, starting with an empty list
    val internalStepperData = remember {
        mutableStateOf<List<StepperItemAttr>>(emptyList())
    }
    internalStepperData.value = children
    onStepDataChange(internalStepperData.value)
    // Depending on the selected stepper kind, render either horizontal or vertical stepper
    when (kind) {
        StepperKindEnum.HORIZONTAL -> {
            // The cast holds because the value was just set from children, which is a
            // SnapshotStateList.
            JDSHorizontalStepper(
                internalStepperData.value as SnapshotStateList<StepperItemAttr>,
                itemsType,
                { onActiveChange(it) },
                { onComplete() },
                canCompleteWithIssue
            )
        }

        StepperKindEnum.VERTICAL -> {
            JDSVerticalStepper(
                internalStepperData.value as SnapshotStateList<StepperItemAttr>,
                itemsType,
                { onActiveChange(it) },
                { onComplete() },
                canCompleteWithIssue
            )
        }

        // Orientation comes from LocalConfiguration, so a rotation recomposes and can swap
        // layouts. The other layout's remembered state, such as the horizontal currentActive, then
        // starts fresh, while flags already set on the items carry over.
        StepperKindEnum.AUTO -> {
            // AUTO follows the screen orientation: horizontal in landscape, vertical otherwise
            if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                JDSHorizontalStepper(
                    internalStepperData.value as SnapshotStateList<StepperItemAttr>,
                    itemsType,
                    { onActiveChange(it) },
                    { onComplete() },
                    canCompleteWithIssue
                )
            } else {
                JDSVerticalStepper(
                    internalStepperData.value as SnapshotStateList<StepperItemAttr>,
                    itemsType,
                    { onActiveChange(it) },
                    { onComplete() },
                    canCompleteWithIssue
                )
            }
        }

        else -> {}
    }
}

// Draws a step's circular marker, with its number or icon and colours.
@Composable
private fun JDSStepperIndicator(
	label: Int? = 0,
	variant: JDSIndicatorAtomVariant,
	type : JDSIndicatorType,
	onPositionReturn: (index: Int, position: LayoutCoordinates) -> Unit,
	icon: Int?,
	) {

	// The box is INDICATOR_SIZE pixels square, converted to dp. After each layout it reports its
	// label, used as the step index with 0 for null, and its coordinates. The parent blocks use
	// these to place the connecting lines.
	Box(
		Modifier
			.height(convertPxToDp(INDICATOR_SIZE))
			.width(convertPxToDp(INDICATOR_SIZE))
			.onGloballyPositioned { coordinates ->
				onPositionReturn(label ?: 0, coordinates)
			},
		contentAlignment = Alignment.Center
	) {

		// All three colours depend only on the indicator type, through the three colour functions
		// further down.
		val indicatorFillColor = getIndicatorFillColor(type)
		val indicatorBorderColor =getIndicatorBorderColor(type)
		val indicatorIconColor = getIndicatorIconColor(type)

		Canvas(modifier = Modifier.fillMaxSize()) {
			val canvasWidth = size.width
			val canvasHeight = size.height

			// UPCOMING and DISABLED indicators get only the outline. Other types get a fill of
			// radius minDimension/1.9, about 28.4 px in a 54 px box. That is slightly wider than
			// the 27 px outline, so the fill covers the 1 px stroke.
			if (!(type == JDSIndicatorType.UPCOMING || type == JDSIndicatorType.DISABLED)) {
				drawCircle(
					color =indicatorFillColor,
					radius = size.minDimension / 1.9f,
					center = Offset(canvasWidth / 2, canvasHeight / 2)
				)
			}

			// A 1 px outline at half the box's smaller side, 27 px for a 54 px box, drawn for
			// every type.
			drawCircle(
				color = indicatorBorderColor,
				radius = size.minDimension / 2,
				center = Offset(canvasWidth / 2, canvasHeight / 2),
				style = Stroke(1f)
			)
		}
		// ISSUE and COMPLETED always show their icon, whatever the variant. Only the other types
		// use the variant to choose a number, an icon or a dot.
		if (!(type == JDSIndicatorType.ISSUE || type == JDSIndicatorType.COMPLETED)) {
			when (variant) {
				JDSIndicatorAtomVariant.NUMBERED -> {
					//Indicator Number
					// label is the zero-based index, so the first step reads 1.
					Text(
						text = "${(label ?: 0) + 1}",
						textAlign = TextAlign.Center,
						color = indicatorIconColor,
						modifier = Modifier
							.alpha(if (type == JDSIndicatorType.DISABLED) OPACITY else 1f)
					)

				}

				// For the ICON variant, current, upcoming and disabled steps show the step's own
				// icon when set, otherwise the favourite drawable. The icon is 32 px converted to
				// dp and tinted with the type's icon colour.
				JDSIndicatorAtomVariant.ICON -> {
					//Indicator Icon
					Image(
						painter = painterResource(id = getIconDrawable(type,icon)),
						contentDescription = "Indicator Icon",
						modifier = Modifier
							.size(convertPxToDp(32f)),
						colorFilter = ColorFilter.tint(indicatorIconColor)
					)
				}

				else -> {

					// Any other variant, DOT by default, draws a small centred dot of radius
					// minDimension/10, which is 5.4 px in a 54 px box.
					Canvas(modifier = Modifier.fillMaxSize()) {
						val canvasWidth = size.width
						val canvasHeight = size.height

						drawCircle(
							color = indicatorIconColor,
							radius = size.minDimension / 10,
							center = Offset(canvasWidth / 2, canvasHeight / 2)
						)
					}
				}
			}
		}
		else{
			//Indicator Icon
			Image(
				painter = painterResource(id = getIconDrawable(type,icon)),
				contentDescription = "Indicator Icon",
				modifier = Modifier
					.size(convertPxToDp(32f)),
				colorFilter = ColorFilter.tint(indicatorIconColor)
			)
		}
	}
}

/**
 * Mirrors children into a remembered list, activates the step that was active on first composition
 * and reports it. It then hands the list and wrapped callbacks to VerticalStepperBlock, which owns
 * the click logic.
 */
@Composable
private fun JDSVerticalStepper(
    children: SnapshotStateList<StepperItemAttr>,
    itemsType: JDSIndicatorAtomVariant,
    onActiveChange: (Int) -> Unit,
    onAllComplete: () -> Unit,
    canCompleteWithIssue: Boolean = false) {

    val items = remember { mutableStateListOf<StepperItemAttr>() }

    items.clear()

    items.addAll(children)

    // Index of the first active step, or -1 when no step is active
    val activeIndex = children.indexOfFirst { it._active }

    // Captured once from the first composition's activeIndex and never written afterwards. Later
    // changes to which step is _active do not move it.
    val activeStep by remember { mutableStateOf(activeIndex) }

    // When no step is _active, activeStep is -1 and items[-1] throws. The empty catch then
    // swallows it, so no step is activated and onActiveChange is not called.
    try{
        // A step that is already complete is left as it is and is not reported.
        if (items[activeStep].complete){

        }else{
            items[activeStep]._active = true

            onActiveChange.invoke(activeStep)
        }
    }catch (_:Exception){
    }

    // Kept stable across recompositions until onActiveChange changes. It forwards the new step
    // index unchanged.
    val onStepSelect: (Int) -> Unit = remember(onActiveChange) {
        { step ->
            onActiveChange.invoke(step)
        }
    }

    // The step index it receives is ignored. Like the horizontal check, it calls onAllComplete
    // only when no step warns and every step is complete or disabled. It is rebuilt when children
    // or onAllComplete change.
    val onStatusChange: (Int) -> Unit = remember(children, onAllComplete) {
        {
            val warningList = children.filter { it.activeState == StepperItemActiveState.WARNING }
            if (warningList.isEmpty()){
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
        onComplete = onStatusChange,
        canCompleteWithIssue = canCompleteWithIssue
    )

}

/**
 * Gives the content a fixed height and a vertical scroll, so taller content scrolls inside that
 * height.
 */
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

/**
 * Left-aligned footer stacked vertically. A fixed "Next" primary button with a right chevron
 * always shows, and a "Back" button with a left chevron shows below it, after an xs gap, only when
 * enabled.
 */
@Composable
internal fun SheetFooter(
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    isSecondaryCTAEnabled:Boolean = true
){
    Column(
        modifier=Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        JDSButton(
            kind= ButtonType.PRIMARY,
            text = "Next",
            icon = R.drawable.ic_jds_chevron_right,
            onClick = {
                onPrimaryClick()
            }
        )
        if(isSecondaryCTAEnabled){
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.size_spacing_xs)))
            JDSButton(
                kind= ButtonType.SECONDARY,
                text = "Back",
                icon = R.drawable.ic_jds_chevron_left,
                onClick = {
                    onSecondaryClick()
                }
            )
        }
    }
}

/**
 * Same buttons as the horizontal row but aligned to the start. Back comes first with an xs gap
 * only when enabled, and the primary button may be disabled.
 */
@Composable
internal fun VerticalButtonsLayouts(
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    onPrimaryLabel:String = "Confirm",
    isPrimaryDisabled:Boolean = false,
    onSecondaryLabel:String = "Back",
    isSecondaryCTAEnabled:Boolean = true
){
    Row(
        modifier=Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start
    ) {
        if(isSecondaryCTAEnabled){
            JDSButton(
                kind= ButtonType.SECONDARY,
                text = onSecondaryLabel,
                onClick = {
                    onSecondaryClick()
                }
            )
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.size_spacing_xs)))
        }
        JDSButton(
            kind= ButtonType.PRIMARY,
            text = onPrimaryLabel,
            disabled = isPrimaryDisabled,
            onClick = {
                onPrimaryClick()
            }
        )
    }
}

/**
 * Named slot that only invokes the step's content in place.
 */
@Composable
internal fun VerticalContentSlot(
    content: @Composable () -> Unit
) {
    content()
}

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
    // Inside the Box, the Canvas draws the vertical segments at zIndex -1 under a Column of items.
    // Each item reports its indicator's root y, which positions the segments.
    Box {
        var inActiveLineColor = JdsTheme.colors.colorSparkleGray40
        var activeLineColor = JdsTheme.colors.colorSparkle50
        var drawHeight by remember { mutableStateOf(0F) }
        var drawWidth by remember { mutableStateOf(0F) }
        var startOffset by remember { mutableStateOf(0F) }
        var parentEndOffset by remember { mutableStateOf(0F) }
        var endOffset by remember { mutableStateOf(0F) }
        // Root y of each step's indicator, indexed by step, along with one segment colour per
        // step. The loop below appends an entry per step so both lists can be indexed by step.
        val childrenOffset = remember { mutableStateListOf<Float>() }
        val childrenLineColor = remember { mutableStateListOf<JDSColor>() }
        repeat(children.size) {
            childrenOffset.add(0F)
            childrenLineColor.add( inActiveLineColor)
        }
        // Half the indicator, so the line's x runs through the indicator centres, 27 px with a 54
        // px indicator.
        val offsetAdjustment = INDICATOR_SIZE / 2
        val lineColor = JdsTheme.colors.colorSparkleGray40.color
        Canvas(modifier = Modifier
            .fillMaxHeight()
            .zIndex(-1F),
            onDraw = {
                // Connects each indicator to the next one, relative to the column's position in root
                for (i in 0 until children.size - 1) {
                    // Each segment runs from 10 px below indicator i's bottom to 10 px above
                    // indicator i+1's top, in Column-local y. For example, with a 54 px indicator,
                    // the Column at root y 100 and indicators at 120 and 300, the segment runs
                    // from 54 + 20 + 10 = 84 to 200 - 10 = 190.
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
        // After every layout the Column stores its size and root y. parentEndOffset is the
        // Column's top, which the Canvas subtracts to turn root y into local y.
        Column(modifier=Modifier
            .onGloballyPositioned { coordinates ->
                drawHeight = coordinates.size.height.toFloat()
                drawWidth = coordinates.size.width.toFloat()
                parentEndOffset = coordinates.positionInRoot().y
            }, verticalArrangement = Arrangement.SpaceAround, horizontalAlignment = Alignment.Start) {
            // Each item gets three callbacks. Back un-completes and deactivates this step and
            // resets its line and the earlier step's line to inactive. It then activates the
            // previous enabled step, un-completes it, sets it to NORMAL and reports it. On step 0
            // findPreviousItem returns 0, so the same step ends up active again.
            children.forEachIndexed { position, item ->
                VerticalStepperItem(position, item, itemsType, onItemPrimaryClick = { index ->
                    if (findNextItem(children, index)==children.size-1){
                        if (children.filter { it.activeState == StepperItemActiveState.WARNING }.isNotEmpty()){
                            children[findNextItem(children, index)].disablePrimaryCTA = !canCompleteWithIssue
                        }else{
                            children[findNextItem(children, index)].disablePrimaryCTA = false
                        }
                    }else{
                        children[findNextItem(children, index)].disablePrimaryCTA = false

                    }
                    if (canMoveToNextStep(children,index)) {
                        // The next step is activated before the current one is deactivated. On the
                        // last step both refer to the same index, so with 3 steps on step 2, step
                        // 2 ends complete and inactive. onActiveChange(2) is then reported, and
                        // onComplete(2) runs the all-done check.
                        children[findNextItem(children, index)]._active = true
                        children[index].complete = true
                        // Colours segment index, the line below this step. The last index has no
                        // segment, because the Canvas loop stops at size - 2.
                        childrenLineColor[index] = activeLineColor
                        children[index]._active = false
                        onActiveChange(findNextItem(children, index))
                        children[index].onComplete()
                        onComplete(index)
                    }
                }, onItemSecondaryClick = { index ->
                    children[index].complete = false
                    children[index]._active = false
                    childrenLineColor[index] = inActiveLineColor
                    children[findPreviousItem(children, index)]._active = true
                    children[findPreviousItem(children, index)].complete = false
                    childrenLineColor[findPreviousItem(children, index)] = inActiveLineColor
                    children[findPreviousItem(children, index)].activeState = StepperItemActiveState.NORMAL
                    onActiveChange(findPreviousItem(children, index))
                }, onPositionReturn = {
                        index, coordinates -> childrenOffset[index] = coordinates.positionInRoot().y
                    if (index == 0) {
                        // The first and last indicators' root y are kept separately; the Canvas
                        // uses only childrenOffset and parentEndOffset.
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

/**
 * The label alone in a centred row, dimmed to OPACITY when disabled and coloured by
 * getStepperItemLabelColor.
 */
@Composable
@Suppress("ParamsComparedByRef")
@Preview(showBackground = true)
private fun VerticalLabel(attr: StepperItemAttr) {

    Row(
        modifier = Modifier.alpha(if (attr.disabled) OPACITY else 1.0f),
        verticalAlignment = Alignment.Companion.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {

        JDSText(
            text = attr.label,
            style = typography.textHeadingXxs(),
            color = getStepperItemLabelColor(attr)
        )
    }
}

/**
 * Divides pixels by the screen density, so 54 px at density 2 gives 27 dp. This keeps pixel-based
 * INDICATOR_SIZE boxes the same size as the lines drawn in pixels.
 */
@Composable
private fun convertPxToDp(px: Float): Dp {
    val density = LocalDensity.current.density
    return (px / density).dp
}

/**
 * A header row with the indicator, a base gap and the label. Below it are an empty indicator-sized
 * box and the content with its buttons, which show only while the step's _active is true. An xs
 * gap follows and an m gap closes each step.
 */
@Composable
private fun VerticalStepperItem(
    index: Int,
    attr: StepperItemAttr,
    variant: JDSIndicatorAtomVariant,
    onItemPrimaryClick: (Int) -> Unit,
    onItemSecondaryClick: (Int) -> Unit,
    onPositionReturn: (Int, LayoutCoordinates) -> Unit
) {
    Column() {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column {
                JDSStepperIndicator(
                    index,
                    variant,
                    getIndicatorType(attr),
                    { i, coordinates -> onPositionReturn(i, coordinates) },
                    attr.icon
                )
            }
            Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.size_spacing_base)))
            Column(
                modifier = Modifier.alpha(if (attr.disabled) OPACITY else 1.0f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                JDSText(
                    text = attr.label,
                    style = typography.textHeadingXxs(),
                    color = getStepperItemLabelColor(attr)
                )
            }
        }
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.size_spacing_xs)))
        Row(
            modifier = Modifier.alpha(if (attr.disabled) OPACITY else 1.0f),
            horizontalArrangement = Arrangement.Start
        ) {
            // Empty box as wide as the indicator, so the content lines up with the label
            Column(
                modifier = Modifier
                    .height(convertPxToDp(INDICATOR_SIZE))
                    .width(convertPxToDp(INDICATOR_SIZE)),
            ) {}
            Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.size_spacing_base)))
            Column {
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.size_spacing_xs)))
                // Shows or hides the content and buttons whenever attr._active differs at
                // recomposition. Only the active step shows its controls.
                AnimatedVisibility(
                    visible = attr._active
                ) {
                    Column {
                        VerticalContentSlot(attr.children)
                        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.size_spacing_xs)))
                        // The arguments follow VerticalButtonsLayouts' order: primary click,
                        // secondary click, primary label, primary disabled, secondary label, show
                        // secondary. This differs from the horizontal row's order.
                        VerticalButtonsLayouts(
                            { onItemPrimaryClick(index) },
                            { onItemSecondaryClick(index) },
                            attr.primaryCTAText,
                            attr.disablePrimaryCTA,
                            attr.secondaryCTAText,
                            attr.showSecondaryCTA
                        )
                    }
                }
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.size_spacing_m)))
            }
        }
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.size_spacing_xs)))
    }

}

/**
 * Issue and completed share the darker outline, current uses the accent, and upcoming and disabled
 * share grey.
 */
@Composable
private fun getIndicatorBorderColor(indicatorType: JDSIndicatorType): Color {
    return when (indicatorType) {
        JDSIndicatorType.ISSUE,
        JDSIndicatorType.COMPLETED -> JdsTheme.colors.colorSparkle60.color

        JDSIndicatorType.CURRENT -> JdsTheme.colors.colorSparkle50.color
        JDSIndicatorType.UPCOMING,
        JDSIndicatorType.DISABLED -> JdsTheme.colors.colorSparkleGray60.color
    }
}

/**
 * The fill for upcoming and disabled is the background colour, but JDSStepperIndicator skips the
 * fill for those two types anyway.
 */
@Composable
private fun getIndicatorFillColor(indicatorType: JDSIndicatorType): Color {
    return when (indicatorType) {
        JDSIndicatorType.ISSUE,
        JDSIndicatorType.COMPLETED -> JdsTheme.colors.colorSparkle20.color

        JDSIndicatorType.CURRENT -> JdsTheme.colors.colorSparkle50.color
        JDSIndicatorType.UPCOMING,
        JDSIndicatorType.DISABLED -> JdsTheme.colors.background
    }
}

/**
 * Current steps get the inverse colour so their number, icon or dot stands out on the filled
 * accent circle. The other types match their outline colour.
 */
@Composable
private fun getIndicatorIconColor(indicatorType: JDSIndicatorType): Color {
    return when (indicatorType) {
        JDSIndicatorType.ISSUE,
        JDSIndicatorType.COMPLETED -> JdsTheme.colors.colorSparkle60.color

        JDSIndicatorType.CURRENT -> JdsTheme.colors.colorSparkleInverse.color
        JDSIndicatorType.UPCOMING,
        JDSIndicatorType.DISABLED -> JdsTheme.colors.colorSparkleGray60.color
    }
}

/**
 * One list block row. The prefix is a small avatar showing the back drawable that runs
 * onbackClick, the suffix is a tertiary close button with empty text, and the title is the step
 * counter text.
 */
@Composable
@ComposableTarget(applier = "androidx.compose.ui.UiComposable")
private fun SheetHead(
    modifier: Modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.size_spacing_s)),
    stepText: String,
    onCloseClick: () -> Unit,
    onbackClick: () -> Unit,
) {
    JDSListBlock(
        prefix = PrefixAvatarProvider(
            avatarAttr = AvatarAttr(
                kind = AvatarKind.Default,
                size = AvatarSize.Small,
                image = R.drawable.ic_jds_back,
                onClick = { onbackClick() }
            ),
        ),
        suffix = SuffixButtonProvider(
            buttonAttr = ButtonAttr(
                kind = ButtonType.TERTIARY,
                onClick = { onCloseClick() },
                icon = R.drawable.ic_jds_close,
                buttonText = "",
                buttonSize = ButtonSize.MEDIUM
            )
        ),
        titleBlock = MainSectionAttr(
            text = { _ ->
                JDSText(
                    text = stepText,
                    style = TypographyManager.get().textBodyS(),
                    color = JdsTheme.colors.colorPrimaryGray80
                )
            }
        ),
        verticalAlignment = VerticalAlignment.MIDDLE,
        spacing = Spacing.S
    )
}

/**
 * A fixed "Description" heading drawn between the header and the step content.
 */
@Composable
private fun SheetTitle() {
    JDSText(
        text = "Description",
        style = TypographyManager.get().textHeadingXs(),
        color = JdsTheme.colors.colorPrimaryGray100
    )
}

// The last step can always be reached; otherwise a later step must be enabled.
fun canMoveToNextStep(
    stepperHorizontalItemList: SnapshotStateList<StepperItemAttr>,
    currentActive: Int
): Boolean {

    // With 5 items and currentActive 2, the stepper moves when findNextItem finds an enabled step
    // after 2, skipping disabled ones; with currentActive 3 or higher, the target is the last
    // index, so this returns true.
    return if (currentActive + 1 < stepperHorizontalItemList.size - 1) findNextItem(stepperHorizontalItemList, currentActive) != currentActive else currentActive + 1 >= stepperHorizontalItemList.size - 1

}

/**
 * Walks forward past disabled steps. With 5 steps where 2 and 3 are disabled, starting at 1, it
 * tries 2 and 3, then stops at 4 because the loop ends before the last index. Step 4 is then
 * checked on its own: if enabled it returns 4, and if disabled it returns 1.
 */
fun findNextItem(
    stepperHorizontalItemList: SnapshotStateList<StepperItemAttr>,
    currentActive: Int
): Int {
    var nextItem = currentActive
    // On the last item, or when no later item is enabled, currentActive is returned unchanged.
    if (currentActive < stepperHorizontalItemList.size - 1) {
        do {
            nextItem++
        } while (nextItem < stepperHorizontalItemList.size - 1 && stepperHorizontalItemList[nextItem].disabled)
        if (stepperHorizontalItemList[nextItem].disabled) nextItem = currentActive
    }

    return nextItem
}

/**
 * Walks back past disabled steps and stops at index 0 at the latest. With step 2 disabled,
 * starting at 3, it tries 2 and stops at 1. It returns 1 if that step is enabled, otherwise 3.
 */
fun findPreviousItem(
    stepperHorizontalItemList: SnapshotStateList<StepperItemAttr>,
    currentActive: Int
): Int {
    var nextItem = currentActive
    // On the first item, or when no earlier item is enabled, currentActive is returned unchanged.
    if (currentActive - 1 >= 0) {
        do {
            --nextItem
        } while (nextItem > 0 && stepperHorizontalItemList[nextItem].disabled)
        if (stepperHorizontalItemList[nextItem].disabled) nextItem = currentActive
    }

    return nextItem
}

/**
 * Any activeState other than NORMAL, such as WARNING, gets the darkest label. Under NORMAL only an
 * active step that is neither complete nor disabled gets Gray100, and every other step gets
 * Gray80.
 */
@Composable
private fun getStepperItemLabelColor(attr: StepperItemAttr): JDSColor {
    return when (attr.activeState) {
        StepperItemActiveState.NORMAL -> {
            when {
                attr.complete -> JdsTheme.colors.colorSparkleGray80
                attr.disabled -> JdsTheme.colors.colorSparkleGray80
                !attr._active -> JdsTheme.colors.colorSparkleGray80
                else -> JdsTheme.colors.colorSparkleGray100
            }
        }
        else ->
            JdsTheme.colors.colorSparkleGray100
    }
}

/**
 * Accent colour for an active step, grey otherwise.
 */
@Composable
private fun getLineColor(attr: StepperItemAttr): JDSColor {
    return if (attr._active) JdsTheme.colors.colorSparkle50 else JdsTheme.colors.colorSparkleGray60
}

/**
 * Any non-NORMAL activeState maps to ISSUE, even for a complete step. Under NORMAL, complete wins
 * over disabled, which wins over active. A step that is both complete and disabled shows as
 * COMPLETED.
 */
fun getIndicatorType(child: StepperItemAttr): JDSIndicatorType {
    return when (child.activeState) {
        StepperItemActiveState.NORMAL -> {
            when {
                child.complete -> JDSIndicatorType.COMPLETED
                child.disabled -> JDSIndicatorType.DISABLED
                child._active -> JDSIndicatorType.CURRENT
                else -> JDSIndicatorType.UPCOMING
            }
        }
        else -> {
            JDSIndicatorType.ISSUE
        }
    }
}

/**
 * ISSUE and COMPLETED always use their fixed drawables and ignore the step icon. Other types use
 * the step's icon when set, otherwise the favourite drawable.
 */
@Composable
private fun getIconDrawable(type: JDSIndicatorType, leadingIcon: Int?): Int {
    return when (type) {
        JDSIndicatorType.ISSUE -> R.drawable.ic_jds_exclamation
        JDSIndicatorType.COMPLETED -> R.drawable.ic_jds_confirm
        else -> if (leadingIcon != null) {
            leadingIcon
        } else R.drawable.ic_jds_favorite
    }
}

/**
 * The older stepper's one-step layout: a stroke line, the step's label and description, its
 * content and the CTA row. A null step draws nothing.
 */
@Composable
private fun HorizontalOneStepLayout(
    stepData: StepData?,
    modifier: Modifier,
    strokeColor: JioDSColor,
    labelTextColor: JioDSColor,
    labelFontStyle: JioDSFontStyle,
    descriptionColor: JioDSColor,
    descriptionTextStyle: JioDSFontStyle,
    isSecondaryBtnEnabled: Boolean,
    onPrimaryCTAClick: () -> Unit,
    onSecondaryCTAClick: () -> Unit,
    primaryBtnText: String,
    secondaryBtnText: String
) {
    if (stepData == null) return
    Column(modifier = modifier.fillMaxWidth()) {
        // A full-width 2 dp bar in strokeColor, drawn above the label as the step's stroke line.
        Box(Modifier.fillMaxWidth().height(2.dp).background(strokeColor.jdsColor.color))
        Spacer(Modifier.height(dimensionResource(R.dimen.size_spacing_xs)))
        JDSText(text = stepData.label, style = labelFontStyle.style, color = labelTextColor.jdsColor)
        // An empty description adds no text row, so the label sits directly above the gap before
        // the content.
        if (stepData.description.isNotEmpty()) {
            JDSText(text = stepData.description, style = descriptionTextStyle.style, color = descriptionColor.jdsColor)
        }
        Spacer(Modifier.height(dimensionResource(R.dimen.size_spacing_m)))
        HorizontalContentSlot(stepData.content)
        // isPrimaryDisabled is left at its default of false, so this layout's primary button is
        // always enabled. Only the secondary button can be hidden.
        HorizontalButtonsLayouts(
            onPrimaryClick = onPrimaryCTAClick,
            onSecondaryClick = onSecondaryCTAClick,
            onPrimaryLabel = primaryBtnText,
            onSecondaryLabel = secondaryBtnText,
            isSecondaryCTAEnabled = isSecondaryBtnEnabled
        )
    }
}
