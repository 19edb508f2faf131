package com.galsavik.ds.compose.datepicker.util

import com.galsavik.ds.compose.datepicker.data.DatePickerData
import com.galsavik.ds.compose.datepicker.enums.JDSDatePickerDays
import com.galsavik.ds.compose.datepicker.enums.JDSDatePickerValueType
import java.util.Calendar
import java.util.Date

private fun disableDates(
    itemDate: Date?, minDate: Date?, maxDate: Date?,
    disabledDates: List<Date>, enabledDates: List<Date>, disabledDays: List<JDSDatePickerDays>
): Boolean {

    // Returns true when the cell must be disabled; a null date is treated as selectable.
    itemDate ?: return false
    // A non-empty enabledDates list overrides everything else: only dates on the same calendar day
    // as one of its entries are enabled, and min, max, disabledDates and disabledDays are ignored.
    if (enabledDates.isNotEmpty() &&
        enabledDates.firstOrNull { getFormattedDate(it) == getFormattedDate(itemDate) } != null
    ) return false
    else if (enabledDates.isEmpty()) {
        val dayOfWeek = if (disabledDays.isNotEmpty()) {
            disabledDays.firstOrNull { it.key == getDayOfWeek(itemDate) }
        } else null

        // Dates are matched by calendar day, not by instant, so a disabled date carrying a time of
        // day still blocks that whole day.
        val disabledDate = if (disabledDates.isNotEmpty()) {
            disabledDates.firstOrNull { getFormattedDate(it) == getFormattedDate(itemDate) }
        } else null
        var isDisable = false
        // minDate and maxDate are both compared by calendar day only, so their time of day does
        // not affect which cells are enabled.
        if (minDate != null && maxDate != null) {
            isDisable =
                getFormattedDate(itemDate) >= getFormattedDate(minDate) && getFormattedDate(itemDate) <= getFormattedDate(maxDate) && disabledDate == null && dayOfWeek == null
        } else if (minDate != null) {
            isDisable = (getFormattedDate(itemDate) >= getFormattedDate(minDate) && disabledDate == null && dayOfWeek == null)
        } else if (maxDate != null) {
            isDisable =
                (getFormattedDate(itemDate) <= getFormattedDate(maxDate) && disabledDate == null && dayOfWeek == null)
        } else {
            isDisable = disabledDate == null && dayOfWeek == null
        }

        // isDisable here means "passes every rule", so the date is enabled; any failed rule falls
        // through to true.
        if (isDisable) {
            return false
        }
    }

    return true
}

fun getDatePickerDates(
    month: Int, year: Int, minDate: Date?, maxDate: Date?,
    disabledDates: List<Date>, enabledDates: List<Date>, disabledDays: List<JDSDatePickerDays>,
): ArrayList<DatePickerData> {
    // One Calendar is reused for the month length, the weekday of the 1st and every day cell, so
    // each step resets its fields with set before reading.
    val calendar: Calendar = Calendar.getInstance()
    val itemList: ArrayList<DatePickerData> = arrayListOf()

    val days = JDSDatePickerDays.values()
    val calendarDate = getDate(1, month, year) // first date of the calendar
    val lastDate = getNumberOfDaysInMonth(calendar, month, year) // last date of each calendar month

    calendarDate?.let { calendar.timeInMillis = it.time } // set date

    // DAY_OF_WEEK runs 1 (Sunday) to 7, so a month starting on Wednesday (4) gets three blank
    // cells before day 1.
    val startingDate = calendar.get(Calendar.DAY_OF_WEEK)// starting date of each calendar week month to add " " to fill the space

    // Header cells come first and assume JDSDatePickerDays is declared in display order starting
    // on Sunday, matching the blank-cell count.
    for (i in days.indices) {
        itemList.add(
            DatePickerData(
                id = i,
                value = days[i].value,
                isDisabled = true,
                valueType = JDSDatePickerValueType.DAY_HEADER
            )
        )
    }


    //adding empty cells before the first day of the month
    for (i in 1 until startingDate) {
        itemList.add(
            DatePickerData(
                id = i,
                value = " ",
                isDisabled = true,
                valueType = JDSDatePickerValueType.SPACE
            )
        )
    }
    for (i in 1..lastDate) {
        // set keeps the time of day taken from getInstance, so each cell date carries the current
        // clock time.
        calendar.set(year, month, i) // set current date
        val isDisable =
            disableDates(calendar.time, minDate, maxDate, disabledDates, enabledDates, disabledDays)

        itemList.add(
            DatePickerData(
                id = i,
                value = i.toString(),
                isDisabled = isDisable,
                valueType = JDSDatePickerValueType.DATE
            )
        )
    }

    return itemList
}

fun disableNextButton(
    selectedMonthYear: Pair<Int, Int>,
    maxDate: Date?
): Boolean {
    if (maxDate != null) {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = maxDate.time // set date
        val yearOfMaxDate = calendar.get(Calendar.YEAR)
        val monthOfMaxDate = calendar.get(Calendar.MONTH)

        // Pairs are (month, year) with 0-based months. Example: maxDate in March 2025 (month 2)
        // and February 2025 selected gives 1+1 > 2, false, so Next stays enabled.
        if (yearOfMaxDate <= selectedMonthYear.second) {
            return yearOfMaxDate < selectedMonthYear.second || selectedMonthYear.first + 1 > monthOfMaxDate
        } else {
            return false
        }
    } else {
        return false
    }
}

fun disablePreviousButton(
    selectedMonthYear: Pair<Int, Int>,
    minDate: Date?
): Boolean {
    if (minDate != null) {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = minDate.time // set date

        val yearOfMinDate = calendar.get(Calendar.YEAR)
        val monthOfMinDate = calendar.get(Calendar.MONTH)

        // Mirrors disableNextButton: Previous is disabled when the selected year is before
        // minDate's, or the month before the selected one falls before minDate's month.
        if (yearOfMinDate >= selectedMonthYear.second) {
            return yearOfMinDate > selectedMonthYear.second || selectedMonthYear.first - 1 < monthOfMinDate
        } else {
            return false
        }

    } else {
        return false
    }
}

fun disableYears(
    calendar: Calendar, itemDate: Int, month: Int,
    year: Int, minDate: Date?, maxDate: Date?,
): Boolean {
    // Mutates the caller's calendar; dates equal to either bound are also disabled because the
    // comparisons are inclusive.
    calendar.set(year, month, itemDate)

    val date = calendar.time
    if (minDate != null && maxDate != null) return date <= minDate || date >= maxDate
    else if (minDate != null) return date <= minDate
    else if (maxDate != null) return date >= maxDate
    else return false
}

fun disableMonths(
    calendar: Calendar, itemDate: Int, month: Int,
    year: Int, minDate: Date?, maxDate: Date?,
): Boolean {
    // The first of the month is used so that a day like 31 cannot roll the date into the next
    // month.
    calendar.set(year, month, 1) // set date

    val date = calendar.time

    val currentYear = calendar.get(Calendar.YEAR)
    val currentMonth = calendar.get(Calendar.MONTH)

    val yearOfMinDate: Int
    val monthOfMinDate: Int

    // Extract year and month from minDate
    if (minDate != null) {
        val minDateCalendar = Calendar.getInstance()
        minDateCalendar.timeInMillis = minDate.time
        yearOfMinDate = minDateCalendar.get(Calendar.YEAR)
        monthOfMinDate = minDateCalendar.get(Calendar.MONTH)
    } else {
        // If minDate is null, set default values
        yearOfMinDate = 0
        monthOfMinDate = 0 // January
    }

    val yearOfMaxDate: Int
    val monthOfMaxDate: Int

    // Extract year and month from maxDate
    if (maxDate != null) {
        val maxDateCalendar = Calendar.getInstance()
        maxDateCalendar.timeInMillis = maxDate.time
        yearOfMaxDate = maxDateCalendar.get(Calendar.YEAR)
        monthOfMaxDate = maxDateCalendar.get(Calendar.MONTH)
    } else {
        // If maxDate is null, set default values
        yearOfMaxDate = 0
        monthOfMaxDate = 0 // January
    }

    if (minDate != null && maxDate != null) {
        // Year and month are compared together, so any month in an earlier or later year is
        // disabled as well.
        return ((currentYear < yearOfMinDate || (currentYear == yearOfMinDate && currentMonth < monthOfMinDate)) // Disable months before start date
                || (currentYear > yearOfMaxDate || (currentYear == yearOfMaxDate && currentMonth > monthOfMaxDate)))
    } else if (minDate != null) {
        return (currentYear < yearOfMinDate || (currentYear == yearOfMinDate && currentMonth < monthOfMinDate))// Disable months before start date
    } else if (maxDate != null) {
        return currentYear > yearOfMaxDate || (currentYear == yearOfMaxDate && currentMonth > monthOfMaxDate) // Disable months after end date
    } else {
        return false
    }
}
