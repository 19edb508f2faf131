/*
 * Parameterless function object with an empty body, returning Unit on each call.
 */
package com.galsavik.ds.compose.bottomSheet

internal object NoOpFallbackAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
