/*
 * Collects page values from a flow, storing each as the shared selected index before deciding
 * whether to notify onChange.
 */
package com.galsavik.ds.compose.carousel

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.pager.PagerState

private class PageChangeCollector(
    private val pagerState: PagerState,
    private val onChange: (Int, CarouselAction) -> Unit,
    private val children: List<CarouselItem>,
    private val selectedIndex: MutableState<Int>,
    private val isAutoPlay: MutableState<Boolean>,
) : kotlinx.coroutines.flow.FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        setSelectedIndex(selectedIndex = selectedIndex, value)
        // Only scrolls with autoplay off are reported, as MANUAL; the index wraps modulo
        // children.size, so page 7 of 3 children reports 1.
        if (pagerState.isScrollInProgress && !getIsAutoPlay(isAutoPlay = isAutoPlay)) {
            onChange(getSelectedIndex(selectedIndex = selectedIndex) % children.size, CarouselAction.MANUAL)
        }
    }
}
