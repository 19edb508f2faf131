/*
 * Renders the child picked by page modulo the list size inside a full-width Box, so pages past the
 * list end wrap around.
 */
package com.galsavik.ds.compose.carousel

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class BoxedPageContent(
    private val children: List<CarouselItem>,
    private val page: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Box(modifier = Modifier.fillMaxWidth()) {
            // Children must be non-empty; with 3 children, page 7 shows index 1.
            children[page % children.size].content()
        }
    }
}
