/*
 * Int mapper that returns its input unchanged, so 40 stays 40.
 */
package com.galsavik.ds.compose.bottomSheet

internal object IdentityInt : (Int) -> Int {
    override fun invoke(it: Int): Int = it
}
