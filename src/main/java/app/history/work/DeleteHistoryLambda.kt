/*
 * Wraps one delete-history call: invoke builds a request from the stored filter, ids and clear
 * flag, then passes each emitted result on.
 */
package app.history.work

import com.galsavik.translation.network.api.history.model.DeleteHistoryRequest
import com.galsavik.translation.ui.history.viewmodel.HistoryViewModel

// Sends a delete-history request and collects its result.
class DeleteHistoryLambda(
    private val viewModel: HistoryViewModel,
    private val filterQuery: String?,
    private val filterType: String?,
    private val idsToRemove: List<String>?,
    private val clearAll: Boolean?
) {
    suspend fun invoke() {
        // The collector gets the same ids and filter so it can update state after success.
        viewModel.historyRepository.deleteHistory(DeleteHistoryRequest(filterQuery, filterType, idsToRemove, clearAll))
            .collect(DeleteResultCollector(viewModel, idsToRemove, filterQuery, filterType))
    }
}
