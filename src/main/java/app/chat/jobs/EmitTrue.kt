package app.chat.jobs

import com.galsavik.translation.ui.chat.viewmodel.ChatViewModel

/**
 * Emits true to the loading state.
 */
internal suspend fun emitTrue(viewModel: ChatViewModel) {
    // Suspends until the loading flow accepts the value.
    viewModel.loadingState.emit(true)
}
