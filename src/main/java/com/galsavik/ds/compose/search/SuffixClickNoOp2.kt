/*
 * Singleton zero-argument function whose invoke does nothing and returns Unit.
 */
package com.galsavik.ds.compose.search

internal object SuffixClickNoOp2 : () -> Unit {
    override fun invoke() {}
}
