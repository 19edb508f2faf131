/*
 * Feeds each text-to-language change from the shared UI kit singleton to a LanguageChangeHandler;
 * collectLatest cancels a handler still running when a newer value arrives.
 */
package app.translate.jobs

import com.galsavik.translation.ui.translate.viewmodel.TextTranslationScreenViewModel
import com.galsavik.translation.util.JioTranslateUiKitSingleton
import kotlinx.coroutines.flow.collectLatest

internal class LanguageChangeCollector(private val viewModel: TextTranslationScreenViewModel) {
    suspend fun collect() {
        JioTranslateUiKitSingleton.getInstance()
            .textToLanguageChange
            .collectLatest(LanguageChangeHandler(viewModel))
    }
}
