/*
 * Combined click handler that always requests dismissal first, then runs the secondary action.
 */
package com.galsavik.ds.compose.modal

internal class JDSModalDismissAndSecondaryAction(
    private val onDismissRequest: () -> Unit,
    private val onClickSecondary: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onDismissRequest()
        onClickSecondary()
    }
}
