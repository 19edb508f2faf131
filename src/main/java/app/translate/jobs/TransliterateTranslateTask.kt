/*
 * Does the same forwarding as TransliterateTask but is bound to the translate screen view model:
 * text, both language codes and both callbacks go straight to that model's client call.
 */
package app.translate.jobs

import com.galsavik.translation.ui.translate.viewmodel.TranslateScreenViewModel

class TransliterateTranslateTask(
    private val viewModel: TranslateScreenViewModel,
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
