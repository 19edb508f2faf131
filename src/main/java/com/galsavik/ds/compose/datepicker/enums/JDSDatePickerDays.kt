/*
 * Single-letter weekday labels, keyed 1 for Sun through 7 for Sat; labels repeat, so they are not
 * unique.
 */
package com.galsavik.ds.compose.datepicker.enums

enum class JDSDatePickerDays(val key: Int, val value: String) {
    Sun(1, "S"),
    Mon(2, "M"),
    Tue(3, "T"),
    Wed(4, "W"),
    Thu(5, "T"),
    Fri(6, "F"),
    Sat(7, "S");

    companion object {
        /**
         * Matches the zero-based ordinal, not the key, so 0 gives Sun.
         */
        fun getByValue(value: Int): JDSDatePickerDays = values().first { return@first it.ordinal == value }
    }
}
