package app.chat.jobs

import com.galsavik.translation.ui.chat.viewmodel.ChatViewModel

/**
 * Emits the number of selected messages.
 */
internal suspend fun emitSelectedCount(viewModel: ChatViewModel) {
    // Read once, so the emitted count is a snapshot even if selection changes while emit suspends.
    val count = viewModel.totalSelectedMessages
    viewModel.selectedCountFlow.emit(count)
}
