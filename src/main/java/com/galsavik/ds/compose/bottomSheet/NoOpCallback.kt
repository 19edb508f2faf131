/*
 * Parameterless function object that does nothing when called and returns Unit.
 */
package com.galsavik.ds.compose.bottomSheet

internal object NoOpCallback : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
