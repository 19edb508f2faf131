/*
 * Parameterless function object whose invocation has no effect and returns Unit.
 */
package com.galsavik.ds.compose.bottomSheet

internal object NoOpAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
