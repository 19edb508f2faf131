package app.chat.jobs

import com.galsavik.translation.ui.chat.viewmodel.ChatViewModel
import com.galsavik.translation.ui.chat.viewmodel.PlayingProgressTimer
import kotlin.jvm.internal.Ref

/**
 * Creates a `PlayingProgressTimer` bound to the current elapsed counter,
 * stores it on the view model and starts it.
 */
class StartPlayingTimerCoroutine(
    private val viewModel: ChatViewModel,
    private val elapsedRef: Ref.IntRef,
    private val durationRef: Ref.IntRef,
    private val durationMs: Double,
) {

    fun run() {
        // The timer starts from the counter's current value, so resuming playback continues from
        // where it stopped rather than from zero.
        val current = elapsedRef.element.toLong()
        val timer = PlayingProgressTimer(elapsedRef, viewModel, durationRef, durationMs, current)
        // Stored before start so the view model holds a reference it can later cancel.
        viewModel.playingTimer = timer
        viewModel.playingTimer?.start()
    }
}
