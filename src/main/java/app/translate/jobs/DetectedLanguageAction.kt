/*
 * Reports a detected language and its source text to the view model, then passes the language on
 * to the callback.
 */
package app.translate.jobs

import com.galsavik.jiotranslate.translate.SupportedLanguage
import com.galsavik.translation.ui.translate.model.DetectedLanguage
import com.galsavik.translation.ui.translate.viewmodel.TextTranslationScreenViewModel

internal class DetectedLanguageAction(
    private val viewModel: TextTranslationScreenViewModel,
    private val language: SupportedLanguage,
    private val text: String,
    private val callback: (SupportedLanguage) -> Unit
) {
    suspend operator fun invoke() {
        // The live-translation flag is read at call time: when on, a DetectedLanguage UI event is
        // sent; when off, a plain name and text pair is sent.
        if (viewModel.isLiveTranslationEnabled().value) {
            viewModel.detectLanguageUiEvents.emit(
                DetectedLanguage(language.languageName, text)
            )
        } else {
            viewModel.detectedLanguageEvents.emit(
                Pair(language.languageName, text)
            )
        }
        // The callback runs only after the chosen emit has returned.
        callback(language)
    }
}
