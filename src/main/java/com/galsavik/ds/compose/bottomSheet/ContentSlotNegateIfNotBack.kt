/*
 * Int mapper that negates its input unless back was clicked, so with false 40 becomes -40.
 */
package com.galsavik.ds.compose.bottomSheet

internal class ContentSlotNegateIfNotBack(private val isBackClicked: Boolean) : (Int) -> Int {
    override fun invoke(it: Int): Int = if (isBackClicked) it else -it
}
