package com.galsavik.ds.compose.datepicker

import java.util.Date

/**
 * A (Date) -> Unit function object whose invoke body is empty.
 */
internal object JDSCalenderView3 : (Date) -> Unit {
    override fun invoke(it: Date) {}
}
