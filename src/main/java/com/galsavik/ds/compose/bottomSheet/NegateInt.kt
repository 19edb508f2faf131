/*
 * Int mapper that flips the sign of its input, so 40 becomes -40.
 */
package com.galsavik.ds.compose.bottomSheet

internal object NegateInt : (Int) -> Int {
    override fun invoke(it: Int): Int = -it
}
