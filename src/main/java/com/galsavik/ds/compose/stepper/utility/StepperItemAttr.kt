/*
 * Holds one stepper step's label, optional icon, composable content and completion callback, plus
 * mutable flags and button texts. The defaults give an inactive, enabled, incomplete step that
 * shows both buttons, labelled Confirm and Back.
 */
package com.galsavik.ds.compose.stepper.utility

import androidx.compose.runtime.Composable

data class StepperItemAttr(
    val label: String,
    val icon: Int?,
    val children: @Composable () -> Unit,
    var _active: Boolean = false,
    var activeState: StepperItemActiveState = StepperItemActiveState.NORMAL,
    var disabled: Boolean = false,
    var complete: Boolean = false,
    var disablePrimaryCTA: Boolean = false,
    var showSecondaryCTA: Boolean = true,
    var primaryCTAText: String = "Confirm",
    var secondaryCTAText: String = "Back",
    val onComplete: () -> Unit,
)
