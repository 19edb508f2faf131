/*
 * Callback that takes an index and ignores it, usable as a default listener.
 */
package com.galsavik.ds.compose.carousel

private object NoOpIndexListener : kotlin.jvm.functions.Function1<kotlin.Int, kotlin.Unit> {
    override fun invoke(index: Int) {}
}
