/*
 * Holds the fields of one history entry and, when save is called, passes them unchanged to the
 * view model's saveHistory.
 */
package app.translate.jobs

import com.galsavik.translation.ui.translate.viewmodel.TextTranslationScreenViewModel

internal class SaveHistoryCoroutine(
    private val viewModel: TextTranslationScreenViewModel,
    private val text: String,
    private val translatedText: String,
    private val sourceLanguageName: String,
    private val targetLanguageName: String,
    private val favourite: Boolean,
) {

    /**
     * The values are fixed at construction, so repeated calls on one instance always save the same
     * entry.
     */
    suspend fun save() {
        viewModel.saveHistory(
            text,
            translatedText,
            sourceLanguageName,
            targetLanguageName,
            favourite,
        )
    }
}
