package app.history.work

import com.galsavik.translation.ui.history.viewmodel.HistoryViewModel

// Loads the next page of history items.
class NextItemsLoader(private val viewModel: HistoryViewModel) {
    suspend fun invoke() {
        // Delegates the whole page load, including any paging state, to the paginator.
        viewModel.paginator.loadNextItems()
    }
}
