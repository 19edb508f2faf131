/*
 * Int mapper that negates its input only when back was clicked, so 40 becomes -40.
 */
package com.galsavik.ds.compose.bottomSheet

internal class ContentSlotNegateIfBack(private val isBackClicked: Boolean) : (Int) -> Int {
    override fun invoke(it: Int): Int = if (isBackClicked) -it else it
}
