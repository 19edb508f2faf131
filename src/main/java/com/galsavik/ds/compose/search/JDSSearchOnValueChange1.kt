package com.galsavik.ds.compose.search

/**
 * A callback that accepts a String and does nothing with it.
 */
object JDSSearchOnValueChange1 : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
