/*
 * Fires the tab-change event with the index the UI kit returns for "Translate". It then hands each
 * translation history event to a HistoryCollector; because collect suspends, the tab event always
 * comes first.
 */
package app.translate.jobs

import com.galsavik.translation.ui.translate.viewmodel.TextTranslationScreenViewModel
import com.galsavik.translation.util.JioTranslateUiKitSingleton

internal class InitialTabCollector(private val viewModel: TextTranslationScreenViewModel) {
    suspend fun collect() {
        viewModel.tabChangeEvents.invokeEvent(
            JioTranslateUiKitSingleton.getInstance().getTabIndex("Translate"),
        )
        viewModel.translationHistoryEvents.events.collect(HistoryCollector(viewModel))
    }
}
