package app.history.work

import collectors.AbsentMessageCollector
import com.galsavik.translation.ui.history.viewmodel.HistoryViewModel

// Collects the delete-history events for the view model; never returns.
class EventCollectLambda(private val viewModel: HistoryViewModel) {
    /**
     * Suspends for as long as the event flow keeps emitting, so it must run in its own coroutine.
     */
    suspend fun invoke() {
        viewModel.deleteHistoryFlowEvent.events.collect(AbsentMessageCollector(viewModel, 12))
    }
}
