/*
 * Function object that forwards each Date it receives, unchanged, to onMonthSelect.
 */
package com.galsavik.ds.compose.datepicker

import java.util.Date

private class MobileMonthSelect(
    private val onMonthSelect: (Date) -> Unit
) : (Date) -> Unit {
    override fun invoke(it: Date) {
        onMonthSelect(it)
    }
}
