/*
 * Shows a date picker only while isOpen is true, choosing the tablet or mobile view from the
 * device type. Two remembered states, the selected date and its month/year pair, are shared with
 * both views. The views read these states and write them back through callbacks. A non-null value
 * passed in overrides both states.
 */
package com.galsavik.ds.compose.datepicker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.galsavik.ds.compose.breakpoints.Breakpoints
import com.galsavik.ds.compose.common.getDeviceType
import com.galsavik.ds.compose.datepicker.enums.JDSDatePickerDays
import com.galsavik.ds.compose.datepicker.util.getMonthYearInPair
import java.util.Date

/**
 * This top-level val is evaluated once when the file is initialized, not on each recomposition.
 */
val deviceType = getDeviceType()

@Composable
fun JDSDatePicker(
    value: Date?,
    min: Date?,
    max: Date?,
    disabledDates: List<Date>,
    enabledDates: List<Date>,
    disabledDays: List<JDSDatePickerDays>,
    monthSelectable: Boolean = true,
    yearSelectable: Boolean = true,
    onChange: (Date) -> Unit = {},
    onMonthSelect: (Date) -> Unit = {},
    onYearSelect: (Date) -> Unit = {},
    onClose: () -> Unit = {},
    isOpen: Boolean,
    offset: Int = 0

) {

    // Starts at the current moment until a non-null value arrives; remember keeps it across
    // recompositions.
    var selectedDate by remember { mutableStateOf(Date()) }
    // Derived only from the initial selectedDate; later changes come from the effect below or from
    // the views' callbacks.
    var selectedMonthYear by remember { mutableStateOf(getMonthYearInPair(selectedDate)) }

    // Runs again whenever value changes; a null value leaves the previous selection and month/year
    // untouched.
    LaunchedEffect(value) {
        value?.let {
            selectedDate = it
            selectedMonthYear = getMonthYearInPair(it)
        }
    }

    // When closed, nothing is composed, but the remembered state survives for the next opening.
    if (isOpen) {
        val modifiedSelectedMonthYear = selectedMonthYear
        when (deviceType) {
            // The tablet view's onChange stores the date locally before forwarding it to the
            // caller.
            Breakpoints.TABLET -> {
                JDSDatePickerTabletView(
                    min,
                    max,
                    disabledDates,
                    enabledDates,
                    disabledDays,
                    monthSelectable,
                    yearSelectable,
                    onChange = { selectedDateMonthYear ->
                        selectedDate = selectedDateMonthYear
                        onChange.invoke(selectedDate)
                    },
                    onMonthSelect,
                    onYearSelect,
                    onClose,
                    modifiedSelectedMonthYear,
                    { selectedMonthYear = it },
                    selectedDate
                )
            }

            else -> {
                // The mobile view forwards onChange directly and updates selectedDate through a
                // separate callback; it also receives the raw value and offset.
                JDSDatePickerMobileView(
                    value,
                    min,
                    max,
                    disabledDates,
                    enabledDates,
                    disabledDays,
                    monthSelectable,
                    yearSelectable,
                    onChange = { selectedDateMonthYear ->
                        onChange.invoke(selectedDateMonthYear)
                    },
                    { selectedDate = it },
                    onMonthSelect,
                    onYearSelect,
                    onClose,
                    modifiedSelectedMonthYear,
                    { selectedMonthYear = it },
                    selectedDate,
                    offset
                )
            }
        }
    }
}
