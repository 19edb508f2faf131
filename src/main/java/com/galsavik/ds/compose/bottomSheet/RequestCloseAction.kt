/*
 * Action that forwards each invocation unchanged to the supplied close request callback.
 */
package com.galsavik.ds.compose.bottomSheet

internal class RequestCloseAction(
    private val onRequestClose: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onRequestClose.invoke()
    }
}
