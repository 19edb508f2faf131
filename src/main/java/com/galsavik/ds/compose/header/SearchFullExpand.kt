/*
 * Expands full search: expandedState is set true first, then onSearchFullExpanded is called with
 * true, so the callback runs after the state change.
 */
package com.galsavik.ds.compose.header

import androidx.compose.runtime.MutableState

class SearchFullExpand(
    private val onSearchFullExpanded: (isExpanded: Boolean) -> Unit,
    private val expandedState: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        expandedState.value = true
        onSearchFullExpanded.invoke(true)
    }
}
