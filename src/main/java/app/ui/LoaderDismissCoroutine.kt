package app.ui

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Suspending block that waits, then writes message into the shared state so any reader recomposes
 * with it.
 */
class LoaderDismissCoroutine(
    private val delayMillis: Long,
    private val message: String,
    private val state: MutableState<String>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Cancelling the scope during the delay stops here, so the state keeps its old text.
        delay(delayMillis)
        // Switch the loader text once the delay has passed
        state.value = message
    }
}
