/*
 * Sets the summary state to loading, then collects summarizationEventRouter events with an
 * AbsentMessageCollector.
 */
package app.velvavio.coroutines

import collectors.AbsentMessageCollector
import com.galsavik.translation.ui.velvavio.viewmodel.SummaryResultViewModel

suspend fun collectSummaryEvents(viewModel: SummaryResultViewModel) {
    viewModel._uiState.value =
        (viewModel.uiState.value).copy(isLoading = true)
    // Suspends here until the event flow ends or the coroutine is cancelled.
    viewModel.summarizationEventRouter.events.collect(
        AbsentMessageCollector(
            viewModel,
            13
        )
    )
}
