/*
 * Reports an unsupported language, choosing the target stream by the live-translation flag.
 */
package app.translate.jobs

import com.galsavik.translation.ui.translate.model.UnsupportedLanguage
import com.galsavik.translation.ui.translate.viewmodel.TextTranslationScreenViewModel

internal class UnsupportedLanguageAction(
    private val viewModel: TextTranslationScreenViewModel,
    private val message: String
) {
    suspend operator fun invoke() {
        // The flag is read here as a property rather than a call. When live translation is on, the
        // UI event names user one's language and the given message goes unused.
        if (viewModel.isLiveTranslationEnabled.value) {
            viewModel.detectLanguageUiEvents.emit(
                UnsupportedLanguage(viewModel.userOneLanguageState.value.languageName)
            )
        } else {
            viewModel.unsupportedLanguageEvents.emit(message)
        }
    }
}
