/*
 * Renders the child at page modulo the list size without a wrapping Box; page 4 of 3 children
 * shows index 1.
 */
package com.galsavik.ds.compose.carousel

import androidx.compose.runtime.Composable

class PageContent(
    private val children: List<CarouselItem>,
    private val page: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        children[page % children.size].content()
    }
}
