/*
 * Holds one prebuilt composable lambda that renders a vertical group of three small radio items in
 * the success state, with only the third item disabled.
 */
package com.galsavik.ds.compose.radioButtonGroup

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.radioButton.RadioButtonSize

internal object ComposableSingletons {
    /**
     * Kept as an object property, so each read returns the same lambda instance; stateText is
     * passed empty while helperText and a warning icon are set.
     */
    val lambda1: @Composable () -> Unit = {
        JDSRadioButtonGroup(
            items = listOf(
                JDSRadioGroupItems("Title1", false, RadioButtonSize.SMALL),
                JDSRadioGroupItems("Title2", false, RadioButtonSize.SMALL),
                JDSRadioGroupItems("Title3", true, RadioButtonSize.SMALL)
            ),
            orientation = JDSRadioGroupOrientation.VERTICAL,
            spaceBetween = 10.dp,
            state = JDSRadioGroupState.SUCCESS,
            helperText = "Helper Text",
            stateText = "",
            stateIcon = R.drawable.ic_jds_warning
        )
    }
}
