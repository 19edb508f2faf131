/*
 * Stateless singleton callback that ignores every call and simply returns Unit.
 */
package com.galsavik.ds.compose.modal

internal object FooterSectionNoOp1 : () -> Unit {
    override fun invoke() = Unit
}
