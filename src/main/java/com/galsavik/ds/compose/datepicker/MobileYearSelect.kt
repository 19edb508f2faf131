/*
 * Function object that forwards each Date it receives, unchanged, to onYearSelect.
 */
package com.galsavik.ds.compose.datepicker

import java.util.Date

private class MobileYearSelect(
    private val onYearSelect: (Date) -> Unit
) : (Date) -> Unit {
    override fun invoke(it: Date) {
        onYearSelect(it)
    }
}
