/*
 * A (Date) -> Unit function object whose invoke ignores its argument entirely.
 */
package com.galsavik.ds.compose.datepicker

import java.util.Date

internal object CreateDatePicker1 : (Date) -> Unit {
    override fun invoke(it: Date) {}
}
