/*
 * Re-renders a date string from one pattern to another. It reads the string in the zone
 * TimeZone.getTimeZone resolves for IST+05:30, which is GMT if that ID is not recognised, and
 * writes it in the device's default zone.
 */
package com.galsavik.jiotranslate.refreshtoken

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

fun convertDateUTCToIST(inputFormat: String, outputFormat: String, date: String): String {
    val inputFormatter = SimpleDateFormat(inputFormat, Locale.ENGLISH)
    val outputFormatter = SimpleDateFormat(outputFormat, Locale.ENGLISH)
    inputFormatter.timeZone = TimeZone.getTimeZone("IST+05:30")
    outputFormatter.timeZone = TimeZone.getDefault()
    var inputDate: Date? = null
    var output = date
    try {
        inputDate = inputFormatter.parse(date)
        // If the input zone resolves to GMT and the device is at +05:30, T10:00:00.000Z becomes
        // T15:30:00.000Z.
        output = outputFormatter.format(inputDate ?: Date())

    } catch (e: ParseException) {
        // On ParseException the input string is returned unchanged.
        e.printStackTrace()
    }
    return output
}
