/*
 * Turns a tap on the day grid into a Date by writing the year, month and day into the calendar
 * that the caller shares.
 */
package com.galsavik.ds.compose.datepicker

import com.galsavik.ds.compose.datepicker.data.DatePickerData
import java.util.Calendar
import java.util.Date

/**
 * A tap on a day of the grid: reports that day of the month and year on show (month 0-based, as
 * in [Calendar]) and the month-year it lies in, so the header stays on it.
 */
internal class ShowDatePickerItemClick(
    private val datePickerDataList: ArrayList<DatePickerData>,
    private val index: Int,
    private val calendar: Calendar,
    private val selectedMonthYear: Pair<Int, Int>,
    private val onDateChange: (Date) -> Unit,
    private val onMonthYearUpdate: (Pair<Int, Int>) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // selectedMonthYear is a pair of month and year, so the first value goes into the month
        // field and the second into the year field. The cell text is trimmed before parsing, so "
        // 7" gives day 7. Only those three fields are set, so the calendar's time of day keeps
        // whatever value it held before.
        calendar.set(selectedMonthYear.second, selectedMonthYear.first, datePickerDataList[index].value.trim().toInt())
        onDateChange(calendar.time)
        // Reports the month and year after the date, with the same pair that was used to build it.
        onMonthYearUpdate(selectedMonthYear)
    }
}
