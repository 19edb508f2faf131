/*
 * Resets recording to the initial state, first stopping and resetting the countdown timer when a
 * send is in progress and playing.
 */
package app.chat.jobs

import com.galsavik.translation.ui.chat.viewmodel.ChatViewModel
import com.galsavik.translation.ui.chat.viewmodel.InitialState
import com.galsavik.translation.ui.chat.viewmodel.SendingRecordingState

class ResetRecordingState(
    private val viewModel: ChatViewModel
) {

    suspend fun run() {
        when (val state = viewModel.recordingState.value) {
            is SendingRecordingState -> {
                if (state.isPlaying) {
                    viewModel.cancelCountDownTimer()
                    viewModel.resetTimer()
                }
            }
            else -> {}
        }
        // This runs for every prior state, so any state ends as InitialState.
        viewModel.recordingState.value = InitialState
    }
}
