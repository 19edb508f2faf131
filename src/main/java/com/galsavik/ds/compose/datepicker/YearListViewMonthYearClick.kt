/*
 * A callback object that takes an Int pair and does nothing with it.
 */
package com.galsavik.ds.compose.datepicker

internal object YearListViewMonthYearClick : Function1<Pair<Int,Int>,Unit> {
    override fun invoke(v:Pair<Int,Int>) {}
}
