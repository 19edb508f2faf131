/*
 * Kind of a date picker entry; getByValue returns the constant at a zero-based ordinal.
 */
package com.galsavik.ds.compose.datepicker.enums

enum class JDSDatePickerValueType {
    DAY_HEADER,
    SPACE,
    DATE;

    companion object {
        fun getByValue(value: Int): JDSDatePickerValueType =
            values().first { return@first it.ordinal == value }
    }
}
