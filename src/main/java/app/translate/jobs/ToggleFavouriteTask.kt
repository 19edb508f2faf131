/*
 * Toggles a history message's favourite flag. It reads the current flag, asks the repository for
 * the opposite value and lets FavouriteStateCollector update the state on success.
 */
package app.translate.jobs

import com.galsavik.translation.network.api.history.HistoryRepository
import com.galsavik.translation.network.api.history.model.ToggleFavouriteRequest
import com.galsavik.translation.ui.translate.viewmodel.TextTranslationScreenViewModel

internal class ToggleFavouriteTask(
    private val viewModel: TextTranslationScreenViewModel,
    private val id: String
) {
    suspend fun run() {
        val isFavourite = viewModel.favouriteAddedState.value.first
        val request = ToggleFavouriteRequest(messageId = id, favourite = !isFavourite)
        // The id goes in as the collector's language code, so a successful toggle from false
        // leaves the state as (true, id).
        viewModel.historyRepository.toggleFavourite(request).collect(
            FavouriteStateCollector(viewModel, isFavourite, id)
        )
    }
}
