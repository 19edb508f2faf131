/*
 * Calendar-based helpers that build, truncate and step dates and supply month names. Each function
 * starts from Calendar.getInstance, so results use the default time zone and keep the current time
 * of day unless a field is overwritten. Months are zero-based throughout, and month-year values
 * travel as (month, year) pairs. getNextMonth and getPreviousMonth shift a date and pass it to
 * getMonthYearInPair to read the pair back.
 */
package com.galsavik.ds.compose.datepicker.util

import android.annotation.SuppressLint
import android.content.Context
import com.galsavik.ds.compose.datepicker.enums.JDSDateFormat
import com.galsavik.ds.compose.datepicker.enums.Months
import java.text.DateFormat
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

@SuppressLint("SimpleDateFormat")
fun getCurrentDateTime(): Date {
    val dateFormat: DateFormat = SimpleDateFormat(JDSDateFormat.DDMMYYYY.value)
    val date = Calendar.getInstance().time
    val formattedDate = dateFormat.format(date)
    return date
}

fun getDayOfWeek(itemDate: Date?): Int {
    val calendar = Calendar.getInstance()
    calendar.time = itemDate
    return calendar.get(Calendar.DAY_OF_WEEK)
}

fun getDate(date: Int, month: Int, year: Int): Date {
    val calendar: Calendar = Calendar.getInstance()
    // Only year, month and day change, and leniency rolls overflow forward: getDate(31, 1, 2024)
    // lands on 2 March 2024, at the current clock time.
    calendar.set(year, month, date)
    return calendar.time
}

fun getFormattedDate(date: Date): Date {
    val dateFormat: DateFormat = SimpleDateFormat(JDSDateFormat.DDMMYYYY.value)
    // Formatting and parsing with one pattern keeps only the fields that pattern holds, so dates
    // from this function can be compared by those fields alone.
    val actualDate = dateFormat.parse(dateFormat.format(date))
    return actualDate
}

fun getListOfMonth(): List<String> {
    val monthsList = mutableListOf<String>()
    // Get the DateFormatSymbols instance for the default locale
    val dateFormatSymbols = DateFormatSymbols()

    // Get the array of month names
    val monthNames = dateFormatSymbols.months

    for (month in monthNames) {
        monthsList.add(month)
    }

    return monthsList
}

@SuppressLint("SimpleDateFormat")
fun getMonthNameFromIndex(context: Context, monthNumber: Int): String {
    val locale = context.resources.configuration.locale

    // Ensure the monthNumber is within the valid range (0-11)
    if (monthNumber in 0..11) {
        // Other locales get names from getListOfMonth, which reads the default locale rather than
        // the context's.
        return if (locale.language.equals("en")) {
            Months.getByValue(monthNumber).value
        } else {
            val listOfMonth = getListOfMonth()
            listOfMonth[monthNumber]
        }
    } else {
        return "" // Invalid month number
    }
}

fun getNumberOfDaysInMonth(calendar: Calendar, month: Int, year: Int): Int {
    // This mutates the caller's calendar; for month 1 of 2024 the result is 29.
    calendar.set(year, month, 1) // Set the start date of the month to 1
    return calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
}

fun getNextMonth(monthYearPair: Pair<Int, Int>): Pair<Int, Int> {
    val calendar = Calendar.getInstance()
    // Starting on day 1 keeps add from skipping a month, and add carries the year: (11, 2024)
    // becomes (0, 2025).
    calendar.set(monthYearPair.second, monthYearPair.first, 1)
    calendar.add(Calendar.MONTH, 1)
    val date = calendar.time
    return getMonthYearInPair(date)
}

fun getPreviousMonth(monthYearPair: Pair<Int, Int>): Pair<Int, Int> {
    val calendar = Calendar.getInstance()
    calendar.set(monthYearPair.second, monthYearPair.first, 1)
    calendar.add(Calendar.MONTH, -1)
    val date = calendar.time
    return getMonthYearInPair(date)
}

fun getMonthYearInPair(date: Date): Pair<Int, Int> {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = date.time // set date

    val month = calendar.get(Calendar.MONTH)
    val year = calendar.get(Calendar.YEAR)

    return Pair(month, year)
}
