package app.chat.jobs

import com.galsavik.translation.ui.chat.viewmodel.ChatViewModel
import com.galsavik.translation.ui.chat.viewmodel.RecordingState
import kotlin.jvm.internal.Ref

/**
 * Increments the elapsed counter and refreshes the formatted timer string in
 * `RecordingState` if we're still in the recording UI state.
 */
class RecordingTimerTick(
    private val elapsedRef: Ref.IntRef,
    private val viewModel: ChatViewModel,
) : () -> Unit {
    override fun invoke() {
        // Counter is in milliseconds, one tick per second; after three ticks from zero it holds
        // 3000, shown as 3 seconds.
        elapsedRef.element = elapsedRef.element + 1000
        val seconds = elapsedRef.element / 1000
        val formatted = viewModel.formatDuration(seconds)
        // If the state has left RecordingState, the counter still advances but the display is not
        // updated.
        if (viewModel.mutableState.value is RecordingState) {
            val s = viewModel.mutableState.value as RecordingState
            viewModel.mutableState.value = s.copy(formatted)
        }
    }
}
