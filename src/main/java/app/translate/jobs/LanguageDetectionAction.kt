/*
 * Reports that no language could be detected, choosing the target stream by the live-translation
 * flag.
 */
package app.translate.jobs

import com.galsavik.translation.ui.translate.model.UnknownLanguage
import com.galsavik.translation.ui.translate.viewmodel.TextTranslationScreenViewModel
import unnamed.LocalizationManager

internal class LanguageDetectionAction(private val viewModel: TextTranslationScreenViewModel) {
    suspend operator fun invoke() {
        // When live translation is on, the UI event carries user one's current language name.
        // Otherwise a localized message string is emitted instead.
        if (viewModel.isLiveTranslationEnabled().value) {
            viewModel.detectLanguageUiEvents.emit(
                UnknownLanguage(viewModel.userOneLanguageState.value.languageName)
            )
        } else {
            viewModel.undetectedLanguageEvents.emit(
                LocalizationManager.getLocalizedString("couldn't_detect_language")
            )
        }
    }
}
