/*
 * Collects the view model's favourites events with a mode 0 SuggestionSelectionCollector, so each
 * emitted list re-syncs the favourite flag.
 */
package app.translate.jobs

import com.galsavik.translation.ui.translate.viewmodel.TextTranslationScreenViewModel

internal class EventsCollector(private val viewModel: TextTranslationScreenViewModel) {
    suspend fun collect() {
        viewModel.favouritesEvents.collect(
            SuggestionSelectionCollector(viewModel, 0),
        )
    }
}
