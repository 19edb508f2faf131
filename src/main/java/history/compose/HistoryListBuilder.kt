/*
 * Flattens date-grouped translation history into lazy list items. Each map entry adds one date
 * header and then one row per history record.
 */
package history.compose

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import com.galsavik.translation.network.api.history.model.TranslationHistory
import com.galsavik.translation.ui.history.HistoryItem
import com.galsavik.translation.ui.history.viewmodel.HistoryViewModel

fun LazyListScope.HistoryListBuilder(
    groupedHistory: Map<String, List<TranslationHistory>>,
    viewModel: HistoryViewModel,
) {
    // Groups appear in the map's own iteration order, and no item keys are given, so Compose
    // tracks rows by position.
    groupedHistory.forEach { (date, chatList) ->
        item {
            DateHeaderItem(date = date)
        }
        // Each row gets its index and its group's whole list along with its own record.
        itemsIndexed(chatList) { index, history ->
            HistoryItem(index, history, chatList, viewModel)
        }
    }
}
