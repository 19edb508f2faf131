/*
 * Wraps a close action so that invoking this object simply runs onClose.
 */
package com.galsavik.ds.compose.datepicker

private class MobileCloseHandler(
    private val onClose: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onClose()
    }
}
