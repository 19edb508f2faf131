/*
 * Callback wrapper that forwards each invocation unchanged to the held onSecondaryButtonClick
 * function.
 */
package com.galsavik.ds.compose.modal

internal class FooterSectionSecondaryClick1(
    private val onSecondaryButtonClick: () -> Unit,
) : () -> Unit {
    override fun invoke(): Unit = this.onSecondaryButtonClick.invoke()
}
