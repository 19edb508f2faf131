/*
 * Passes a request to stop one language's speech output to the view model's translator.
 */
package app.chat.jobs

import com.galsavik.jiotranslate.translate.SupportedLanguage
import com.galsavik.translation.ui.chat.viewmodel.ChatViewModel

/**
 * Stops text-to-speech for [language].
 */
internal fun stopTextToSpeech(viewModel: ChatViewModel, language: SupportedLanguage) {
    viewModel.jioTranslate.stopTextToSpeech(language)
}
