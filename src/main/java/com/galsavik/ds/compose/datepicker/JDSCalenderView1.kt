package com.galsavik.ds.compose.datepicker

import java.util.Date

/**
 * A (Date) -> Unit function object whose invoke does nothing with the date.
 */
internal object JDSCalenderView1 : (Date) -> Unit {
    override fun invoke(it: Date) {}
}
