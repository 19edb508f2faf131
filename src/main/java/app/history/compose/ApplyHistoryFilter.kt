/*
 * Translates a DeleteHistoryOption into HistoryViewModel calls by ordinal. The options filter
 * history to today, filter it to a given range, or reset and refetch everything.
 */
package app.history.compose

import com.galsavik.translation.ui.history.viewmodel.HistoryViewModel
import com.galsavik.translation.ui.managehistory.model.DeleteHistoryOption
import com.galsavik.translation.util.HelperClass

internal fun ApplyHistoryFilter(option: DeleteHistoryOption, viewModel: HistoryViewModel, range: Pair<String, String>?) {
    // Branches follow the declaration order of DeleteHistoryOption
    when (option.ordinal) {
        0 -> {
            val today = HelperClass.getTodayDateFormatted()
            viewModel.filterHistory(today, today)
        }
        // A null range sends null for both bounds.
        1 -> viewModel.filterHistory(range?.first, range?.second)
        // Any ordinal above 2 does nothing.
        2 -> {
            viewModel.resetHistory()
            viewModel.fetchHistory()
        }
        else -> {}
    }
}
