/*
 * Zero-argument callback that does nothing when invoked, usable as a default.
 */
package com.galsavik.ds.compose.carousel

private object NoOpLambda : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {}
}
