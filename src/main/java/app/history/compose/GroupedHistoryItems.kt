/*
 * Fills a lazy list from the groups in map iteration order, where each group adds one header item
 * followed by one row per history item, and all of them share the expanded and selected states.
 */
package app.history.compose

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

class GroupedHistoryItems(
    private val groups: Map<String, List<HistoryItem>>,
    private val expanded: MutableState<String?>,
    private val selected: MutableState<Set<HistoryItem>>,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        groups.forEach { (title, items) ->
            scope.item {
                GroupHeader(items, expanded, title, selected)
            }

            // A null key makes Compose key these rows by position.
            scope.items(
                count = items.size,
                key = null,
                contentType = ContentTypeKey(items),
                itemContent = GroupItemContent(items, items, expanded, selected)
            )
        }
    }
}
