/*
 * Emits into the screen state a copy of the view model's current state that carries the error's
 * localized message, or null when there is no error.
 */
package app.chat.jobs

import com.galsavik.translation.ui.chat.viewmodel.ChatViewModel

class ChatErrorStateUpdate(
    private val viewModel: ChatViewModel,
    private val error: Throwable?
) {

    suspend fun run() {
        viewModel.screenState.tryEmit(
            viewModel.state.value.copy(
                error = error?.localizedMessage
            )
        )
    }
}
