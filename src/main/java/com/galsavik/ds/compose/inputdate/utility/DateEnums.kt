/*
 * Lists date fields and their combinations, each with an integer key and lowercase text.
 */
package com.galsavik.ds.compose.inputdate.utility

enum class DateEnums(val key: Int, val value: String) {
    DAY(1, "day"),
    MONTH(2, "month"),
    YEAR(3, "year"),
    DAYMONTH(4, "daymonth"),
    DAYYEAR(5, "dayyear"),
    MONTHYEAR(6, "monthyear"),
    DATE(7, "date"),
    NONE(8, "none");

    companion object {
        /**
         * Matches the zero-based ordinal, not key: getByValue(0) gives DAY (key 1); 8 or more
         * throws NoSuchElementException.
         */
        fun getByValue(value: Int) = values().first { it.ordinal == value }
    }
}
