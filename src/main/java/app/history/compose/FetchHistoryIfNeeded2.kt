/*
 * Suspend function object that asks for more history only when paging conditions hold, reading the
 * current screen state at the moment it runs.
 */
package app.history.compose

import androidx.compose.runtime.State
import com.galsavik.translation.ui.history.model.HistoryScreenState
import com.galsavik.translation.ui.history.viewmodel.HistoryViewModel
import kotlinx.coroutines.CoroutineScope

class FetchHistoryIfNeeded2(
    private val loadMore: Boolean,
    private val historyState: State<HistoryScreenState>,
    private val viewModel: HistoryViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Skips the fetch when loadMore is false, a load is in progress, the end was reached, or
        // the history list is still empty.
        if (loadMore &&
            !historyState.value.isLoading &&
            !historyState.value.isEndReached &&
            historyState.value.activityHistory.size != 0
        ) {
            viewModel.fetchHistory()
        }
    }
}
