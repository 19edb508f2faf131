/*
 * Wraps the view model's fetchHistory call as a suspend function value that takes a
 * CoroutineScope.
 */
package history.compose

import com.galsavik.translation.ui.history.viewmodel.HistoryViewModel
import kotlinx.coroutines.CoroutineScope

class FetchHistoryAction(private val viewModel: HistoryViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.fetchHistory()
    }
}
