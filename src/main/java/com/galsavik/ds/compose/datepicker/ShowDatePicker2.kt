package com.galsavik.ds.compose.datepicker

/**
 * No-op month-year callback for the date picker.
 */
internal object ShowDatePicker2 : (Pair<Int, Int>) -> Unit {
    override fun invoke(it: Pair<Int, Int>) {}
}
