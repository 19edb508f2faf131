package com.galsavik.ds.compose.datepicker

import java.util.Date

/**
 * No-op date callback for the date picker.
 */
internal object ShowDatePicker1 : (Date) -> Unit {
    override fun invoke(it: Date) {}
}
