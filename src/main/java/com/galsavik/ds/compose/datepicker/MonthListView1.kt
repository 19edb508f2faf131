package com.galsavik.ds.compose.datepicker

import java.util.Date

/**
 * A (Date) -> Unit function object whose invoke ignores the date.
 */
internal object MonthListView1 : (Date) -> Unit {
    override fun invoke(it: Date) {}
}
