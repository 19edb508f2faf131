/*
 * The date picker header button has a single size. The ordinal lookup resolves only 0, which gives
 * MEDIUM, and throws NoSuchElementException for any other value.
 */
package com.galsavik.ds.compose.datepicker.headerbutton

import androidx.annotation.DimenRes
import com.galsavik.ds.compose.R

/**
 * Size of the date picker's month/year header button: dimension resource ids of the padding
 * around its label and of its chevron, the same tokens as the medium [com.galsavik.ds.compose.button.ButtonSize].
 */
enum class DatePickerHeaderButtonSize(
    val key: Int,
    val value: String,
    @DimenRes val horizontalPaddingValues: Int,
    @DimenRes val verticalPaddingValues: Int,
    @DimenRes val iconSize: Int,
) {
    /**
     * key is 1 but MEDIUM's ordinal is 0, so getByValue(1) does not find it.
     */
    MEDIUM(1, "medium", R.dimen.size_spacing_m, R.dimen.size_spacing_s, R.dimen.size_spacing_l);

    companion object {
        fun getByValue(value: Int): DatePickerHeaderButtonSize = values().first { it.ordinal == value }
    }
}
