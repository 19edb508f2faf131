/*
 * Emits a localized same-language error message into the text translation view model's error state
 * stream, suspending until the emit completes.
 */
package app.translate.jobs

import com.galsavik.translation.ui.translate.viewmodel.TextTranslationScreenViewModel
import unnamed.LocalizationManager

internal class SameLanguageNotifier(private val viewModel: TextTranslationScreenViewModel) {
    suspend operator fun invoke() {
        viewModel.errorMessageState.emit(LocalizationManager.getLocalizedString("same_language_selected"))
    }
}
