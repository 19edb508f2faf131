/*
 * Lists the three date picker button styles and maps an integer back to the style with that
 * ordinal, for example 1 to SECONDARY.
 */
package com.galsavik.ds.compose.datepicker.button

import java.util.NoSuchElementException

enum class DatePickerButtonType {
    PRIMARY, SECONDARY, TERTIARY;

    companion object {
        // retrieve button style value
        fun getByValue(value: Int): DatePickerButtonType {
            for (i in values()) {
                if (i.ordinal == value) {
                    return i
                }
            }
            // Reached for any value outside 0..2, such as 3 or -1.
            throw NoSuchElementException("Array contains no element matching the predicate.")
        }
    }
}
