/*
 * Wraps a Date callback as a Function1 object that forwards each call unchanged.
 */
package com.galsavik.ds.compose.datepicker

import java.util.Date

internal class MonthSelectHandler(private val onMonthSelect: (Date) -> Unit) :
    Function1<Date, Unit> {
    override fun invoke(it: Date) = onMonthSelect(it)
}
