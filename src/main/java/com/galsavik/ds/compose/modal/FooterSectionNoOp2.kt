/*
 * Shared do-nothing callback object; invoking it has no effect and returns Unit.
 */
package com.galsavik.ds.compose.modal

internal object FooterSectionNoOp2 : () -> Unit {
    override fun invoke() = Unit
}
