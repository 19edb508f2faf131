/*
 * Clear-all handler that sets clearRecentList, empties recentList, then calls onClearAllClick and
 * any onHeaderActionClick, in that order.
 */
package com.galsavik.ds.compose.search

class JDSSearchClearAllAction(
    private val onClearAllClick: () -> Unit,
    private val searchConfig: SearchConfig
) : () -> Unit {

    override fun invoke() {
        clearRecentList.value = true
        recentList.clear()
        onClearAllClick.invoke()
        searchConfig.onHeaderActionClick?.invoke()
    }
}
