/*
 * Holds onSecondaryButtonClick and calls it once on every invocation, adding no behaviour.
 */
package com.galsavik.ds.compose.modal

internal class FooterSectionSecondaryClick2(
    private val onSecondaryButtonClick: () -> Unit,
) : () -> Unit {
    override fun invoke(): Unit = this.onSecondaryButtonClick.invoke()
}
