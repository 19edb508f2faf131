/*
 * Wraps a Date callback as a Function1 object that forwards each call unchanged.
 */
package com.galsavik.ds.compose.datepicker

import java.util.Date

internal class YearSelectHandler(private val onYearSelect: (Date) -> Unit) :
    Function1<Date, Unit> {
    override fun invoke(it: Date) = onYearSelect(it)
}
