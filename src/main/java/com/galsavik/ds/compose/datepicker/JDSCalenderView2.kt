package com.galsavik.ds.compose.datepicker

import java.util.Date

/**
 * A (Date) -> Unit function object; invoking it has no effect.
 */
internal object JDSCalenderView2 : (Date) -> Unit {
    override fun invoke(it: Date) {}
}
