/*
 * Holds onPrimaryButtonClick and calls it once on every invocation, adding no behaviour.
 */
package com.galsavik.ds.compose.modal

internal class FooterSectionPrimaryClick2(
    private val onPrimaryButtonClick: () -> Unit,
) : () -> Unit {
    override fun invoke(): Unit = this.onPrimaryButtonClick.invoke()
}
