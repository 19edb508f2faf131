/*
 * Calls fetchHistory only when autoFetch is set and the current screen state is not loading and
 * not at its end.
 */
package app.history.compose

import androidx.compose.runtime.State
import com.galsavik.translation.ui.history.model.HistoryScreenState
import com.galsavik.translation.ui.history.viewmodel.HistoryViewModel

internal fun FetchHistoryIfNeeded(autoFetch: Boolean, screenState: State<HistoryScreenState>, viewModel: HistoryViewModel) {
    if (autoFetch) {
        // An empty activityHistory also blocks the call, so this function never performs the first
        // load.
        val shouldFetchHistory =
            !screenState.value.isLoading && !screenState.value.isEndReached && screenState.value.activityHistory.size != 0
        if (shouldFetchHistory) viewModel.fetchHistory()
    }
}
