/*
 * A date-click callback object that accepts a Date and ignores it.
 */
package com.galsavik.ds.compose.datepicker

import java.util.Date

internal object YearListViewDateClick  : Function1<Date, Unit> {
    override fun invoke(v: Date) {

    }
}
