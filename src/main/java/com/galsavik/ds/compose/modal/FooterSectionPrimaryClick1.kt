/*
 * Callback wrapper that forwards each invocation unchanged to the held onPrimaryButtonClick
 * function.
 */
package com.galsavik.ds.compose.modal

internal class FooterSectionPrimaryClick1(
    private val onPrimaryButtonClick: () -> Unit,
) : () -> Unit {
    override fun invoke(): Unit = this.onPrimaryButtonClick.invoke()
}
