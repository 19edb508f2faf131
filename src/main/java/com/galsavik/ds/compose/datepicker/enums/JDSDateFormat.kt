/*
 * Pairs date pattern strings with keys; getByValue matches the ordinal, which equals the key here,
 * and throws if nothing matches.
 */
package com.galsavik.ds.compose.datepicker.enums

enum class JDSDateFormat(val key: Int, val value: String) {
    DDMMYYYY(0, "dd/MM/yyyy"),
    MMM(1, "MMM"),
    MMMM(2, "MMMM"),
    EDDMMYYYY(3, "E, dd MMMM yyyy");

    companion object {
        fun getByValue(value: Int): JDSDateFormat = values().first { return@first it.ordinal == value }
    }
}
