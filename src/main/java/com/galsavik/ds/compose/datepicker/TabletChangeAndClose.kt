/*
 * Passes the received Date to onChange and then calls onClose, so the change is reported before
 * closing.
 */
package com.galsavik.ds.compose.datepicker

import java.util.Date

private class TabletChangeAndClose(
    private val onChange: (Date) -> Unit,
    private val onClose: () -> Unit
) : (Date) -> Unit {
    override fun invoke(it: Date) {
        onChange(it)
        onClose()
    }
}
