package app.chat.jobs

import androidx.lifecycle.viewModelScope
import com.galsavik.translation.ui.chat.viewmodel.ChatViewModel
import kotlinx.coroutines.launch

/**
 * Cancels the running chat observer job and starts observing chat messages
 * again in the view model scope.
 */
class ChatViewModelRestartLambda(
    private val viewModel: ChatViewModel,
) : (Unit) -> Unit {

    override fun invoke(it: Unit) {
        // Cancelling first keeps a single observer alive; without it each restart would stack
        // another collector on the same messages.
        viewModel.chatObserverJob?.cancel()
        viewModel.viewModelScope.launch { viewModel.observerChatMessage() }
    }
}
