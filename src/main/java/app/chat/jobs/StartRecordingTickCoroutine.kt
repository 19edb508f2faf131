package app.chat.jobs

import com.galsavik.translation.network.websocket.launchPeriodicAsync
import com.galsavik.translation.ui.chat.viewmodel.ChatViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/**
 * Cancels any previously-kept recording ticker job and launches a new periodic
 * async job that bumps the elapsed counter every second.
 */
class StartRecordingTickCoroutine(
    private val viewModel: ChatViewModel,
    private val elapsedRef: Ref.IntRef,
) {

    suspend fun run(scope: CoroutineScope) {
        // Cancelling the old job first prevents two tickers doubling the counter's rate.
        viewModel.recordingTickJob?.cancel()
        // Period is 1000 ms, matching the 1000 added per tick in RecordingTimerTick.
        viewModel.recordingTickJob = scope.launchPeriodicAsync(1000L, RecordingTimerTick(elapsedRef, viewModel))
    }
}
