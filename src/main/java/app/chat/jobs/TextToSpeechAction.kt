/*
 * Requests speech for a text from the translation library and collects the returned state flow,
 * with a callback bound to the same texts and view model.
 */
package app.chat.jobs

import callbacks.TextToSpeechCallback
import com.galsavik.jiotranslate.translate.SupportedLanguage
import com.galsavik.translation.ui.chat.viewmodel.ChatViewModel
import handlers.ChatFlowErrorHandler
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart

class TextToSpeechAction(
    private val viewModel: ChatViewModel,
    private val language: SupportedLanguage,
    private val text: String,
    private val autoplay: Boolean,
    private val isFemale: Boolean,
    private val messageText: String?
) {

    suspend fun run() {
        // Errors raised upstream go to ChatFlowErrorHandler inside catch, and collectLatest
        // cancels a still-running state handler when a newer state arrives.
        viewModel.jioTranslate.textToSpeech(
            language = language,
            text = text,
            autoplay = autoplay,
            mimi = "Chat",
            callback = TextToSpeechCallback(
                isFemale = isFemale,
                viewModel = viewModel,
                messageText = messageText,
                text = text
            )
        ).catch { cause ->
            ChatFlowErrorHandler(viewModel).invoke(this, cause)
        }.onStart {
            // This runs before upstream collection starts, and the loading marker is set only when
            // messageText is non-null and isFemale is true.
            AudioLoadingCollector(
                text = messageText,
                show = isFemale,
                viewModel = viewModel
            ).run()
        }.collectLatest { state ->
            TextToSpeechStateCollector().invoke(state)
        }
    }
}
