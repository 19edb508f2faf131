/*
 * Pushes null into the view model's undetected-language flow first, then into its detect-language
 * UI flow.
 */
package app.translate.jobs

import com.galsavik.translation.ui.translate.viewmodel.TextTranslationScreenViewModel

internal class DualEventEmitter(private val viewModel: TextTranslationScreenViewModel) {
    suspend fun emit() {
        viewModel.undetectedLanguageEvents.emit(null)
        viewModel.detectLanguageUiEvents.emit(null)
    }
}
