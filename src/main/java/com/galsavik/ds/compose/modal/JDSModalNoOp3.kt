/*
 * Empty function object used where a callback is required but nothing should happen.
 */
package com.galsavik.ds.compose.modal

internal object JDSModalNoOp3 : () -> Unit {
    override fun invoke() = Unit
}
