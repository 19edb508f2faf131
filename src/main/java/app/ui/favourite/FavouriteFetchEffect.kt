/*
 * A suspending effect that asks the view model for the next page of favourites only while paging
 * can still go on.
 */
package app.ui.favourite

import androidx.compose.runtime.State
import com.galsavik.translation.ui.history.model.HistoryScreenState
import com.galsavik.translation.ui.history.viewmodel.HistoryViewModel
import kotlinx.coroutines.CoroutineScope

class FavouriteFetchEffect(
    val shouldFetch: Boolean,
    val historyState: State<HistoryScreenState>,
    val viewModel: HistoryViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Fetches only when all four hold: shouldFetch is set, no load is running, the end has not
        // been reached, and at least one history entry is already loaded. For example, an empty
        // list never triggers a fetch here.
        if (
            shouldFetch &&
            !historyState.value.isLoading &&
            !historyState.value.isEndReached &&
            historyState.value.activityHistory.size != 0
        ) {
            viewModel.fetchFavourite()
        }
    }
}
