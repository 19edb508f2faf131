/*
 * Routes a callback value to ChatViewModel by the action code fixed at construction, so one class
 * can back several UI callbacks. invoke(Any) casts the value to the type its code expects, then
 * either acts directly or forwards to invoke(String) or handleTranslationState, which launches
 * work on viewModelScope with Dispatchers.IO. A value of the wrong type for its code throws
 * ClassCastException at the cast.
 */
package app.chat.lambdas

import androidx.lifecycle.viewModelScope
import app.chat.jobs.SpeakTextAction
import app.chat.jobs.TextTranslationEventCollector
import com.galsavik.jiotranslate.translate.text.event.TextTranslationState
import com.galsavik.translation.ui.chat.model.ChatScreenState
import com.galsavik.translation.ui.chat.viewmodel.ChatViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChatActionHandler(
    private val viewModel: ChatViewModel,
    private val action: Int
) : Function1<Any, Unit> {

    override fun invoke(value: Any) {
        when (action) {
            0 -> viewModel.voiceChatDeleteRecording()

            1 -> invoke(value as String)
            2 -> {
                val isLoading = value as Boolean
                viewModel.mutableScreenState.tryEmit(
                    (viewModel.state.value as ChatScreenState).copy(isLoading)
                )
            }

            3 -> invoke(value as String)
            4 -> handleTranslationState(value as TextTranslationState)
            else -> handleTranslationState(value as TextTranslationState)
        }
    }

    fun handleTranslationState(state: TextTranslationState) {
        // Code 4 launches TextTranslationEventCollector; every other code that reaches here,
        // including 5 and above, launches SpeakTextAction instead.
        when (action) {
            4 -> viewModel.viewModelScope.launch(
                Dispatchers.IO,
                block = TextTranslationEventCollector(viewModel, state)
            )

            else -> viewModel.viewModelScope.launch(
                Dispatchers.IO,
                block = SpeakTextAction(viewModel, state)
            )
        }
    }

    fun invoke(text: String) {
        when (action) {
            1 -> {
                viewModel.setMessageText(text)
            }

            else -> {
                // Reached for every code but 1, which from invoke(Any) means code 3, so the text
                // is shown as an error message.
                viewModel.usageTracker.numberOfVoiceMade(false)
                viewModel.showErrorMessage(text)
            }
        }
    }

}
