/*
 * Holds one text translation state and, when invoked, passes it to the translate screen view
 * model's handler, so the state can be processed later from a coroutine.
 */
package app.translate.jobs

import com.galsavik.jiotranslate.translate.text.event.TextTranslationState
import com.galsavik.translation.ui.translate.viewmodel.TranslateScreenViewModel

internal class TextTranslationEventHandler(
    private val viewModel: TranslateScreenViewModel,
    private val state: TextTranslationState
) {
    suspend operator fun invoke() {
        viewModel.handleTextTranslationEvents(state)
    }
}
