/*
 * Wraps a suffix click handler and forwards each invocation to it unchanged.
 */
package com.galsavik.ds.compose.header

internal class SuffixClick(private val suffixOnClick: (() -> Unit)): () -> Unit {
    override fun invoke() {
        suffixOnClick.invoke()
    }
}
