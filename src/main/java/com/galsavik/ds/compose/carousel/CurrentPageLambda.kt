/*
 * Reads the pager's current page at each call, so callers get the live value.
 */
package com.galsavik.ds.compose.carousel

import androidx.compose.foundation.pager.PagerState

private class CurrentPageLambda(private val pagerState: PagerState) : kotlin.jvm.functions.Function0<kotlin.Int> {
    override fun invoke(): kotlin.Int {
        return pagerState.currentPage
    }
}
