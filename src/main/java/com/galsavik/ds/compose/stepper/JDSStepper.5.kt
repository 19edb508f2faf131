package com.galsavik.ds.compose.stepper

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.stepper.utility.JDSIndicatorAtomVariant
import com.galsavik.ds.compose.stepper.utility.StepperItemAttr
import com.galsavik.ds.compose.stepper.utility.StepperKindEnum

/**
 * Default indicator size in pixels, replaced when JDSStepper composes.
 */
private var INDICATOR_SIZE = 54f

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
    // The file-level INDICATOR_SIZE is overwritten with the size_spacing_l dimension in pixels
    // each time this composes. It depends on the current density, so the starting value 54f only
    // holds until the first composition.
    INDICATOR_SIZE = with(LocalDensity.current) { dimensionResource(R.dimen.size_spacing_l).toPx() }
    // Initialize the mutable state for the internal stepper data, starting with an empty list
    val internalStepperData = remember {
        mutableStateOf<List<StepperItemAttr>>(emptyList())
    }
    // children is assigned on every recomposition, so the empty list given to remember never
    // reaches the stepper. The casts below rely on this value being the SnapshotStateList passed
    // in.
    internalStepperData.value = children
    // This runs during composition, not in an effect, so onStepDataChange fires on every
    // recomposition, even when children is unchanged.
    onStepDataChange(internalStepperData.value)
    // Depending on the selected stepper kind, render either horizontal or vertical stepper
    when (kind) {
        StepperKindEnum.HORIZONTAL -> {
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
