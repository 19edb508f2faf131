/*
 * Callable that takes no arguments and does nothing when invoked.
 */
package com.galsavik.ds.compose.search

internal object SearchTextFieldLambda3 : Function0<kotlin.Unit> {
    override fun invoke() {
    }
}
