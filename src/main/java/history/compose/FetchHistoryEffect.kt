/*
 * Calls fetchHistory only when a fetch is requested, no load is in progress, the end has not been
 * reached, and at least one history entry is already present.
 */
package history.compose

import androidx.compose.runtime.State
import com.galsavik.translation.ui.history.model.HistoryScreenState
import com.galsavik.translation.ui.history.viewmodel.HistoryViewModel

fun FetchHistoryEffect(
    shouldFetch: Boolean,
    currentState: State<HistoryScreenState>,
    viewModel: HistoryViewModel,
) {
    if (shouldFetch &&
        !currentState.value.isLoading &&
        !currentState.value.isEndReached &&
        currentState.value.activityHistory.size != 0
    ) {
        viewModel.fetchHistory()
    }
}
