/*
 * Default settings for the code-entry component: a Clear state, six cells, blank texts, enabled,
 * and a zero placeholder.
 */
package com.galsavik.ds.compose.inputcode

import com.galsavik.ds.compose.inputField.ComponentState

internal object InputCodeConstants {
    val state = ComponentState.Clear
    const val codeLength = 6
    const val stateText = ""
    const val helperText = ""
    const val value = ""
    const val disabled = false
    const val placeholder = "0"
}
