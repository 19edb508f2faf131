/*
 * Callback wrapper that forwards each invocation unchanged to the held onClickPrimary function.
 */
package com.galsavik.ds.compose.modal

internal class JDSModalPrimaryClickAction(
    private val onClickPrimary: () -> Unit,
) : () -> Unit {
    override fun invoke() = onClickPrimary()
}
