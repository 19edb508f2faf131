/*
 * One date picker entry: an id, display text, a disabled flag and its value type.
 */
package com.galsavik.ds.compose.datepicker.data

import com.galsavik.ds.compose.datepicker.enums.JDSDatePickerValueType

data class DatePickerData constructor(
    val id: Int,
    val value: String,
    val isDisabled: Boolean,
    val valueType: JDSDatePickerValueType
)
