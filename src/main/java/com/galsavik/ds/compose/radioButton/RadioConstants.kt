/*
 * Default argument values for a radio button: unchecked, not disabled, Clear state, DEFAULT size
 * and empty text.
 */
package com.galsavik.ds.compose.radioButton

import com.galsavik.ds.compose.inputField.ComponentState

object RadioConstants {
    const val defaultChecked = false
    const val defaultDisabled = false
    val defaultState = ComponentState.Clear
    val defaultSize = RadioButtonSize.DEFAULT
    const val defaultText = ""
}
