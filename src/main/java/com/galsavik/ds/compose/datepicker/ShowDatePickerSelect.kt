/*
 * Turns a tapped grid entry into a chosen date, but only when that entry's value type is DATE;
 * other types do nothing.
 */
package com.galsavik.ds.compose.datepicker

import com.galsavik.ds.compose.datepicker.data.DatePickerData
import com.galsavik.ds.compose.datepicker.enums.JDSDatePickerValueType
import com.galsavik.ds.compose.datepicker.util.getMonthYearInPair

import java.util.ArrayList
import java.util.Calendar
import java.util.Date

internal class ShowDatePickerSelect(
    private val datePickerDataList: ArrayList<DatePickerData>,
    private val index: Int,
    private val calendar: Calendar,
    private val selectedMonthYear: Pair<Int, Int>,
    private val onDateChange: (date: Date) -> Unit,
    private val onMonthYearUpdate: (Pair<Int, Int>) -> Unit
) : () -> Unit {

    override fun invoke() {
        if (datePickerDataList[index].valueType == JDSDatePickerValueType.DATE) {
            // Calendar.set takes year, month and day. The year comes from the pair's second value
            // and the month from its first, which is zero-based. For example, (2, 2024) with value
            // " 15 " gives March 15, 2024. A value that is not numeric throws
            // NumberFormatException. The shared calendar is changed in place, and its time-of-day
            // fields keep their earlier values.
            calendar.set(
                selectedMonthYear.second,
                selectedMonthYear.first,
                datePickerDataList[index].value.trim().toInt()
            )
            // onDateChange is called first; onMonthYearUpdate is called after it, with the
            // calendar's new time.
            onDateChange(calendar.getTime())
            onMonthYearUpdate(getMonthYearInPair(calendar.getTime()))
        }
    }
}
