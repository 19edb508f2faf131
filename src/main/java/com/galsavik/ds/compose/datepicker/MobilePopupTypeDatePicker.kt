/*
 * Function object that sets the shared popupType state to DATE_PICKER on every call. The caller
 * owns the MutableState, so every holder of it sees the change.
 */
package com.galsavik.ds.compose.datepicker

import androidx.compose.runtime.MutableState
import com.galsavik.ds.compose.datepicker.enums.JDSPopupType

private class MobilePopupTypeDatePicker(
    private val popupType: MutableState<JDSPopupType>
) : () -> Unit {
    override fun invoke() {
        popupType.value = JDSPopupType.DATE_PICKER
    }
}
