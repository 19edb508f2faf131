package com.galsavik.ds.compose.search

/**
 * A no-op (String) -> Unit that ignores the given text.
 */
object JDSSearchOnValueChange2 : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
