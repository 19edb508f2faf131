/*
 * Formats the picked date and passes it to the fragment's JS bridge.
 */
package com.galsavik.jiowebviewsdk

import android.app.DatePickerDialog
import android.widget.DatePicker
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The native calendar's answer to the page's "nativeCalendar" request: the picked day goes back to
 * the page's sendSelectedDate function as {"date": "yyyy-MM-dd"}.
 */
class DateSetListener(
    private val calendar: Calendar,
    private val fragment: JioWebViewFragment
) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // DatePicker's month is zero-based, as Calendar.set expects, so picking March passes 2 and
        // formats as 03.
        calendar.set(year, month, dayOfMonth)
        // Locale.US keeps the digits ASCII whatever the device locale.
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.time)
        fragment.genericJsSimpleFunction(hashMapOf("date" to date), "sendSelectedDate", true)
    }
}
