/*
 * Groups a button's settings into one immutable value.
 */
package com.galsavik.ds.compose.listblock

import com.galsavik.ds.compose.button.ButtonSize
import com.galsavik.ds.compose.button.ButtonState
import com.galsavik.ds.compose.button.ButtonType

/**
 * Only kind and onClick must be passed; both icons default to null and the text to empty.
 */
data class ButtonAttr(
    val kind: ButtonType,
    val onClick: () -> Unit,
    val icon: Any? = null,
    val iconLeft: Any? = null,
    val buttonText: String = "",
    val buttonSize: ButtonSize = ButtonSize.MEDIUM,
    val buttonState: ButtonState = ButtonState.Normal,
    val isLoading: Boolean = false,
    val disabled: Boolean = false,
)
