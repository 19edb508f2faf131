/*
 * Passes one text translation state to the translate view model's handler, which does all of the
 * handling.
 */
package app.translate.jobs

import com.galsavik.jiotranslate.translate.text.event.TextTranslationState
import com.galsavik.translation.ui.translate.viewmodel.TranslateScreenViewModel

class HandleTranslationStateTask(
    private val viewModel: TranslateScreenViewModel,
    private val state: TextTranslationState
) {
    suspend fun run() = viewModel.handleTextTranslationEvents(state)
}
