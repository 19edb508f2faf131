/*
 * Suspends until the translation flow ends: onStart fires when collection begins, errors from the
 * flow go to onError instead of propagating, and each value is handed to the view model with the
 * thread id and target language.
 */
package app.chat.jobs

import com.galsavik.jiotranslate.translate.SupportedLanguage
import com.galsavik.translation.localdb.chat.model.RealmMessageComponent
import com.galsavik.translation.ui.chat.viewmodel.ChatViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart

/**
 * Translates the text of a chat message and collects the resulting `Flow`,
 * passing each emission on to `updateTranslatedData`.
 */
class TranslateMessageCoroutine(
    private val viewModel: ChatViewModel,
    private val messageComponent: RealmMessageComponent,
    private val sourceLanguage: SupportedLanguage,
    private val targetLanguage: SupportedLanguage,
    private val onError: () -> Unit,
    private val onStart: () -> Unit,
    private val threadId: String,
    private val onCollect: (String) -> Unit,
) {

    suspend fun run() {
        val flow = viewModel.jioTranslate.translateText(
            messageComponent.chatTextMessage,
            sourceLanguage,
            targetLanguage,
            "Chat",
            "Chat",
            false,
            { onError() }
        )
        // collectLatest cancels work on an earlier value when a newer one arrives, so only the
        // latest updateTranslatedData call is sure to finish.
        flow
            .onStart { onStart() }
            .catch { onError() }
            .collectLatest { value -> viewModel.updateTranslatedData(value, threadId, targetLanguage, onCollect) }
    }
}
