/*
 * Two header button states with keys 1 and 2; getByValue uses the ordinal, so getByValue(1) gives
 * Selected.
 */
package com.galsavik.ds.compose.datepicker.headerbutton

enum class DatePickerHeaderButtonState(val key: Int, val value: String) {

    Normal(1, "normal"),
    Selected(2, "selected");

    companion object {
        fun getByValue(value: Int): DatePickerHeaderButtonState =
            values().first { return@first it.ordinal == value }
    }
}
