/*
 * Function object that writes whatever JDSPopupType it receives into the shared popupType state,
 * replacing the previous value for every reader of that state.
 */
package com.galsavik.ds.compose.datepicker

import androidx.compose.runtime.MutableState
import com.galsavik.ds.compose.datepicker.enums.JDSPopupType

private class MobilePopupTypeSelect(
    private val popupType: MutableState<JDSPopupType>
) : (JDSPopupType) -> Unit {
    override fun invoke(it: JDSPopupType) {
        popupType.value = it
    }
}
