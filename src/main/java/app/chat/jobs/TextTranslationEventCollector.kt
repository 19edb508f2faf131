/*
 * Passes one text translation state to the view model's handler for translation events from a
 * suspending job.
 */
package app.chat.jobs

import com.galsavik.jiotranslate.translate.text.event.TextTranslationState
import com.galsavik.translation.ui.chat.viewmodel.ChatViewModel

class TextTranslationEventCollector(
    private val viewModel: ChatViewModel,
    private val state: TextTranslationState
) {

    suspend fun run() {
        viewModel.handleTextTranslationEvents(state = state)
    }
}
