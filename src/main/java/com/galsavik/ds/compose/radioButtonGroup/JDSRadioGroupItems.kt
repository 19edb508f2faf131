/*
 * One entry of a radio group: label, disabled flag and button size, all mutable.
 */
package com.galsavik.ds.compose.radioButtonGroup

import com.galsavik.ds.compose.radioButton.RadioButtonSize

data class JDSRadioGroupItems(
    var label: String,
    var isDisabled: Boolean,
    var size: RadioButtonSize
)
