/*
 * Default settings for the toggle: label on the right, icon on the left, Default size, enabled,
 * checked and Clear state, plus two fixed name strings.
 */
package com.galsavik.ds.compose.toggle

import com.galsavik.ds.compose.inputField.ComponentState

object ToggleConstants {
    const val JdsToggle = "JdsToggle"
    val defaultLabelPosition = TogglePositionEnum.Right
    const val defaultText = ""
    val defaultSize = ToggleSizeEnum.Default
    const val defaultDisabled: Boolean = false
    const val defaultChecked: Boolean = true
    val defaultState = ComponentState.Clear
    val defaultIconPosition = TogglePositionEnum.Left
    const val helperText = "HelperText"
}
