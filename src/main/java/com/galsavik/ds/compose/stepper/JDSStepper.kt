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

/**
 * Declared as var, so it can be reassigned at runtime, unlike the two constants below.
 */
private var INDICATOR_SIZE = 54f
const val LABEL_INDICATOR_SIZE = 32f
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
    // Only HORIZONTAL_ONE_STEP renders anything; every other position falls into the empty branch
    // and draws nothing, so allSteps is read here but not passed on.
    when (stepperData.stepperPosition) {
        StepperPosition.HORIZONTAL_ONE_STEP -> {
            // The single step shown comes from horizontalOneStepData, not from stepperData, so the
            // caller must keep that state in step with allSteps. A null value is passed through
            // unchanged.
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
 * Buttons are laid out right-aligned: the secondary button, a small gap, then the primary button.
 * The primary button is always shown.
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
       // When the secondary CTA is off, both the button and its spacer are left out, so the
       // primary button sits flush against the end with no leading gap.
       if (isSecondaryCTAEnabled) {
           JDSButton(
               kind = ButtonType.SECONDARY,
               onClick = onSecondaryClick,
               content = onSecondaryLabel
           )
           // The spacer belongs to the secondary branch; moving it outside would leave a stray gap
           // before a lone primary button.
           Spacer(modifier = Modifier.width(size = dimensionResource(R.dimen.size_spacing_xs)))
       }
       // isPrimaryDisabled defaults to false, so unless a caller sets it the primary button stays
       // clickable.
       JDSButton(
           kind = ButtonType.PRIMARY,
           onClick = onPrimaryClick,
           disabled = isPrimaryDisabled,
           content = onPrimaryLabel
       )
   }

}

/**
 * Calls the slot lambda as is, adding no layout or modifier of its own, so the content controls
 * its own size and scrolling.
 */
@Composable
private fun HorizontalContentSlot(content: @Composable () -> Unit) {
    content()
}
