package com.galsavik.ds.compose.datepicker

import java.util.Date

/**
 * A (Date?) -> Unit function object; accepts null and does nothing either way.
 */
internal object JDSCalenderView52 : (Date?) -> Unit {
    override fun invoke(date: Date?) {}
}
