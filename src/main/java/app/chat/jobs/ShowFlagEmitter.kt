/*
 * Emits true once on the view model's show flow from a suspending job.
 */
package app.chat.jobs

import com.galsavik.translation.ui.chat.viewmodel.ChatViewModel

class ShowFlagEmitter(
    private val viewModel: ChatViewModel
) {

    suspend fun run() {
        viewModel.showFlow.emit(value = true)
    }
}
