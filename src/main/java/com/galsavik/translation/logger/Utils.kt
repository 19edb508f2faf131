package com.galsavik.translation.logger

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Utility class for logging
 */
internal object Utils {

    /**
     * Formats the current instant in UTC with English digits, e.g. 2000-01-01 00:00:00.000.
     */
    fun getCurrentTimeInUTC(format: String = "yyyy-MM-dd HH:mm:ss.SSS"): String {
        val sdf = SimpleDateFormat(format, Locale.ENGLISH)
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        return sdf.format(Date())
    }

    /**
     * Replaces six characters of the matched phone entry with asterisks, shifted past the country code if present.
     */
    private fun maskPhoneNumber(value: String, startIndex: Int, endIndex: Int): String {
        var start = startIndex
        var end = endIndex
        // Any +91 in the match means the ten digits start three characters later.
        if (value.contains("+91")) {
            start += 3
            end += 3
        }
        return value.replaceRange(start, end, "*".repeat(6))
    }

    /**
     * This function will mask PII (Person identifiable information) i.e. email, phone number in the string.
     * @return the masked message
     */
    fun maskPiiInformation(message: String): String {
        // Only the local part is replaced with asterisks of the same length; the domain stays
        // readable.
        val emailPattern = "\\b([a-zA-Z0-9_\\-.]+)@([a-zA-Z0-9_\\-.]*[a-zA-Z0-9_\\-]+)\\.([a-zA-Z]{2,})\\b"
        var printedMessage = message
        printedMessage =
            printedMessage.replace(emailPattern.toRegex()) {
                "*".repeat(it.groupValues[1].length) + "@" + it.groupValues[2] + "." + it.groupValues[3]
            }
        printedMessage = printedMessage.replace("\"signIn\":\"(\\+91)?\\d{10}\"".toRegex()) {
            // The quoted key plus colon and quote take 11 characters, so 12 to 18 masks six of the
            // ten digits while keeping the first and last digits around them.
            maskPhoneNumber(it.value, 12, 18)
        }

        printedMessage = printedMessage.replace("\"phoneNo\":\"(\\+91)?\\d{10}\"".toRegex()) {
            // phoneNo is one character longer than signIn, so the masked range shifts by one.
            maskPhoneNumber(it.value, 13, 19)
        }

        return printedMessage
    }
}
