/*
 * Fills a lazy list from history grouped by date. For each map entry, in the map's iteration
 * order, it adds one header item and then one item per history entry. For example, two dates
 * holding 3 and 2 entries give 2 headers and 5 rows, 7 items in total.
 */
package app.ui.favourite

import androidx.compose.foundation.lazy.LazyListScope
import com.galsavik.translation.network.api.history.model.TranslationHistory
import com.galsavik.translation.ui.favourite.ItemsContent
import com.galsavik.translation.ui.favourite.ItemsContentType
import com.galsavik.translation.ui.history.viewmodel.HistoryViewModel

class FavouriteListBuilder(
    val groupedHistory: Map<String, List<TranslationHistory>>,
    val viewModel: HistoryViewModel,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        groupedHistory.forEach { (date, items) ->
            scope.item(content = DateHeaderItem(date))
            // The key is null, so rows are identified by position. Both the content type and the
            // row content receive this group's list to resolve each index.
            scope.items(
                count = items.size,
                key = null,
                contentType = ItemsContentType(items),
                itemContent = ItemsContent(items, items, viewModel),
            )
        }
    }
}
