/*
 * Zero-argument callback that does nothing, usable as a default action.
 */
package com.galsavik.ds.compose.carousel

private object NoOpAction : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {}
}
