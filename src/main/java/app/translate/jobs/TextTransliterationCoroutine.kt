/*
 * Runs one transliteration pass. It records the current text as source text and starts live
 * translation unless live speech translation is on. It then asks the view model to transliterate
 * that text into English.
 */
package app.translate.jobs

import com.galsavik.jiotranslate.translate.SupportedLanguage
import com.galsavik.translation.ui.translate.viewmodel.TranslateScreenViewModel

class TextTransliterationCoroutine(
    private val viewModel: TranslateScreenViewModel,
    private val text: String,
    private val language: SupportedLanguage,
) {

    suspend fun transliterate(currentText: String) {
        viewModel.sourceTextState.value = currentText
        if (!viewModel.preferenceHelper.isLiveSpeechTranslation()) {
            viewModel.startLiveTranslation()
        }

        // The target language's web name is sent as the source language. Success uses callback
        // variant 0 and failure uses variant 1, and both carry the constructor text and the
        // current text.
        viewModel.transliterateText(
            text = currentText,
            sourceLanguage = viewModel.targetLanguageState.value.jioTranslateWebName,
            targetLanguage = "English",
            onSuccess = TransliterationCallback(0,viewModel, text, currentText, language),
            onError = TransliterationCallback(1,viewModel, text, currentText, language),
        )
    }
}
