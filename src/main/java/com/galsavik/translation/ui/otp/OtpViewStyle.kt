/*
 * Holds the code-length setting and a check that joins field values into one code once every field
 * is filled.
 */
package com.galsavik.translation.ui.otp

/** Look of the one-digit-per-field code entry; otpSize is the number of digits in a code. */
data class OtpViewStyle(val otpSize: Int = 6)

/** Hands the whole code to onComplete once each of the first otpSize fields holds a digit. */
fun allFieldsIsFilled(otpFields: List<androidx.compose.runtime.State<String>>, otpSize: Int, onComplete: (String) -> Unit) {
    /**
     * Fields past otpSize are ignored; with fewer fields than otpSize or any empty one, onComplete
     * is not called.
     */
    if (otpFields.size >= otpSize && otpFields.take(otpSize).all { it.value.isNotEmpty() }) {
        onComplete(otpFields.take(otpSize).joinToString("") { it.value })
    }
}
