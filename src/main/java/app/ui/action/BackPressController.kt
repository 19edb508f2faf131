/*
 * Bridges back-press events into a coroutine: a buffered channel carries Unit events, and a job
 * launched at construction hands them as a flow to the supplied collector. cancel() closes the
 * channel with a CancellationException before cancelling that job.
 */
package app.ui.action

import androidx.activity.OnBackPressedCallback
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

internal class BackPressController(
    scope: CoroutineScope,
    var enabled: Boolean,
    collector: suspend (Flow<Unit>) -> Unit,
    callback: OnBackPressedCallback
) {
    val events = Channel<Unit>(Channel.BUFFERED, onBufferOverflow = BufferOverflow.SUSPEND)

    private val job = scope.launch {
        // If the callback is disabled when the job starts, nothing is collected and the job ends
        // at once.
        if (!callback.isEnabled) return@launch
        var collected: Boolean = false
        collector(events.consumeAsFlow().onCompletion { collected = true })
        // The flag only turns true once the flow completes, so a collector that returns without
        // running the flow throws IllegalStateException here.
        if (!collected) error("You must collect the progress flow")
    }

    fun cancel() {
        val cancellationException = CancellationException("onBack cancelled")
        events.cancel(cancellationException)
        job.cancel()
    }
}
