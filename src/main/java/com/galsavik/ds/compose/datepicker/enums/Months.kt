/*
 * Calendar months with a 1-based key for lists and the English name as value.
 */
package com.galsavik.ds.compose.datepicker.enums

/** English month names in calendar order, so the ordinal is java.util.Calendar's month number. */
enum class Months(val key: Int, val value: String) {
    January(1, "January"),
    February(2, "February"),
    March(3, "March"),
    April(4, "April"),
    May(5, "May"),
    June(6, "June"),
    July(7, "July"),
    August(8, "August"),
    September(9, "September"),
    October(10, "October"),
    November(11, "November"),
    December(12, "December");

    /**
     * getByValue(12) or any value outside 0 to 11 makes first throw NoSuchElementException.
     */
    companion object {
        /** Matches ordinal 0 to 11, so 0 gives January although its key is 1. */
        fun getByValue(value: Int): Months = values().first { it.ordinal == value }
    }
}
