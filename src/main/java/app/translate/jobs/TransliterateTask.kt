/*
 * Forwards one transliteration request to the text-translation view model's client, passing the
 * text, both language codes and both callbacks through unchanged, and run returns when that client
 * call returns.
 */
package app.translate.jobs

import com.galsavik.translation.ui.translate.viewmodel.TextTranslationScreenViewModel

class TransliterateTask(
    private val viewModel: TextTranslationScreenViewModel,
    private val text: String,
    private val sourceLanguage: String,
    private val targetLanguage: String,
    private val onSuccess: (String) -> Unit,
    private val onFailure: (String) -> Unit
) {

    suspend fun run() {
        viewModel.jioTranslate.transliterateText(
            text,
            sourceLanguage,
            targetLanguage,
            onSuccess,
            onFailure
        )
    }
}
