/*
 * Delegating click callback: each invoke runs the supplied onPrimaryButtonClick exactly once.
 */
package com.galsavik.ds.compose.modal

internal class FooterSectionPrimaryClick3(
    private val onPrimaryButtonClick: () -> Unit,
) : () -> Unit {
    override fun invoke(): Unit = this.onPrimaryButtonClick.invoke()
}
