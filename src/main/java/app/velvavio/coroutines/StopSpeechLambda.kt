/*
 * Stops text-to-speech for the given language through the view model's translate object; nothing
 * here suspends.
 */
package app.velvavio.coroutines

import com.galsavik.jiotranslate.translate.SupportedLanguage
import com.galsavik.translation.ui.velvavio.viewmodel.SummaryResultViewModel

suspend fun stopSpeech(viewModel: SummaryResultViewModel, language: SupportedLanguage) {
    viewModel.translate.stopTextToSpeech(language)
}
