/*
 * Applies the result of a favourite toggle. Loading and error only set or clear the shared loading
 * flag through update. Success clears the flag, flips the item's favourite flag in place, keeps a
 * singleton id set in step and then publishes that set as an event.
 */
package app.history.work

import com.galsavik.translation.network.Resource
import com.galsavik.translation.network.api.history.model.TranslationHistory
import com.galsavik.translation.ui.history.viewmodel.HistoryViewModel
import com.galsavik.translation.util.JioTranslateUiKitSingleton
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

// Handles the result of a favourite toggle request for one history item.
class FavouriteToggleCollector(
    private val viewModel: HistoryViewModel,
    private val historyItem: TranslationHistory
) : FlowCollector<Resource<*>> {

    override suspend fun emit(resource: Resource<*>) {
        when (resource) {
            is Resource.Error -> {
                // An error clears the loading flag; the item stays unchanged
                viewModel.mutableState.update {
                    it.copy(isHistoryLoading = false)
                }
            }
            is Resource.Loading -> {
                viewModel.mutableState.update {
                    it.copy(isHistoryLoading = true)
                }
            }
            is Resource.Success -> {
                viewModel.mutableState.update {
                    it.copy(isHistoryLoading = false)
                }
                // Flip the favourite flag locally
                historyItem.isFavourite = !historyItem.isFavourite

                val favourites = JioTranslateUiKitSingleton.getInstance().removedFavourites
                // The id is added when the item has just become a favourite and removed otherwise,
                // so the set follows the item's new flag; this holds only because the check runs
                // after the flip.
                if (historyItem.isFavourite) favourites.add(historyItem.id)
                else favourites.remove(historyItem.id)
                viewModel.favouritesFlowEvent.invokeEvent(favourites)
            }
        }
    }
}
