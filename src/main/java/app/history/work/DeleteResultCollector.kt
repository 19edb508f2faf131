/*
 * Turns each Resource emitted by a delete-history flow into view-model state changes. Loading sets
 * the loading flag and an error records the message. On success it either prunes the deleted ids
 * from the cached date-keyed map or applies the filter again, then raises the two delete events.
 */
package app.history.work

import com.galsavik.translation.network.Resource
import com.galsavik.translation.ui.history.viewmodel.HistoryViewModel
import kotlinx.coroutines.flow.FlowCollector

// Handles the result of a delete-history request.
class DeleteResultCollector(
    private val viewModel: HistoryViewModel,
    private val idsToRemove: List<String>?,
    private val filterQuery: String?,
    private val filterType: String?
) : FlowCollector<Resource<*>> {

    override suspend fun emit(resource: Resource<*>) {
        when (resource) {
            is Resource.Error -> {
                // An error records the message and clears isHistoryLoading.
                viewModel.mutableState.value = viewModel.mutableState.value.copy(
                    isHistoryLoading = false,
                    failureReason = resource.error.localizedMessage
                )
            }
            is Resource.Loading -> {
                viewModel.mutableState.value = viewModel.mutableState.value.copy(
                    isHistoryLoading = true
                )
            }
            is Resource.Success -> {
                if (idsToRemove != null) {
                    // Drop the deleted items from the cached map locally
                    val updatedMap = viewModel.mutableState.value.mainHistoryMap.toMutableMap()
                    val emptyDateKeys = mutableListOf<String>()

                    // Writing back to an existing key inside the loop only replaces a value, so
                    // the key set stays the same; keys whose lists end up empty are removed
                    // afterwards, outside the loop.
                    updatedMap.forEach { (dateKey, entries) ->
                        val filtered = entries.filterNot { it.id in idsToRemove }
                        // For example, a date holding ids a and b with idsToRemove [a, b] ends
                        // empty and is queued for removal, while with [a] it keeps only b.
                        if (filtered.isEmpty()) emptyDateKeys.add(dateKey)
                        else updatedMap[dateKey] = filtered
                    }
                    emptyDateKeys.forEach { updatedMap.remove(it) }

                    // totalItemCount is recounted from the pruned lists rather than decremented,
                    // so it matches the map exactly.
                    viewModel.mutableState.value = viewModel.mutableState.value.copy(
                        isHistoryLoading = false,
                        mainHistoryMap = updatedMap,
                        totalItemCount = updatedMap.values.sumOf { it.size }
                    )
                    // Re-run the current search against the updated map
                    viewModel.searchHistory(viewModel.mutableState.value.searchState.searchText)
                } else {
                    // No ids given: apply the filter again
                    viewModel.filterHistory(filterQuery, filterType)
                }
                viewModel.mutableHistoryDeleteEvent.emit(true)
                viewModel.deleteHistoryFlowEvent.invokeEvent(idsToRemove)
            }
        }
    }
}
