/*
 * Asks the text translation view model's translator to stop text-to-speech for the language given
 * at construction, from a suspending call site.
 */
package app.translate.jobs

import com.galsavik.jiotranslate.translate.SupportedLanguage
import com.galsavik.translation.ui.translate.viewmodel.TextTranslationScreenViewModel

internal class StopSpeechAction(
    private val viewModel: TextTranslationScreenViewModel,
    private val language: SupportedLanguage
) {
    suspend operator fun invoke() {
        viewModel.jioTranslate.stopTextToSpeech(language)
    }
}
