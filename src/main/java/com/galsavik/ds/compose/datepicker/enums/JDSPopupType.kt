/*
 * Popup modes; getByValue maps zero-based ordinals 0 to 3 onto them and throws otherwise.
 */
package com.galsavik.ds.compose.datepicker.enums

enum class JDSPopupType {
    DATE_PICKER,
    MONTH,
    YEAR,
    YEARS;

    companion object {
        fun getByValue(value: Int): JDSPopupType = values().first { return@first it.ordinal == value }
    }
}
