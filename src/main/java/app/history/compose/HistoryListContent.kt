/*
 * Adds one lazy-list entry per history item, keyed by position, and passes each its index and the
 * shared selected and expanded state holders.
 */
package app.history.compose

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState

internal fun LazyListScope.HistoryListContent(items: List<Any>, selectedState: MutableState<Any?>, expandedState: MutableState<Any?>) {
    itemsIndexed(items) { index, item ->
        HistoryItemContent(index, item, selectedState, expandedState)
    }
}
