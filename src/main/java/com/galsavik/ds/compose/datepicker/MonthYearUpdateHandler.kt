/*
 * Wraps a callback taking a pair of Ints as a Function1 object that passes each pair through
 * unchanged.
 */
package com.galsavik.ds.compose.datepicker

internal class MonthYearUpdateHandler(private val onMonthYearUpdate: (Pair<Int, Int>) -> Unit) :
    Function1<Pair<Int, Int>, Unit> {
    override fun invoke(it: Pair<Int, Int>) = onMonthYearUpdate(it)
}
