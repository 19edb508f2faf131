/*
 * Suspend function object that calls the view model's fetchHistory every time it runs, whatever
 * scope it receives.
 */
package app.history.compose

import com.galsavik.translation.ui.history.viewmodel.HistoryViewModel
import kotlinx.coroutines.CoroutineScope

class FetchHistoryAction(
    private val viewModel: HistoryViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.fetchHistory()
    }
}
