package app.chat.jobs

import com.galsavik.translation.ui.chat.viewmodel.ChatViewModel

/**
 * Saves the draft message, then navigates back.
 */
internal suspend fun saveDraftAndGoBack(viewModel: ChatViewModel) {
    // The draft is saved first, so it persists before this screen is left.
    viewModel.saveDraftMessage()
    viewModel.appNavigator.navigateBack()
}
