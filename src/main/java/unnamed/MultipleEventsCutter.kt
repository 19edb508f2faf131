/*
 * Gives content a manager whose processEvent queues a lambda into a one-slot flow that drops older
 * entries. A single collector runs events in order, so during a burst only the latest pending
 * event survives.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

@Composable
fun <T> multipleEventsCutter(
    content: @Composable (MultipleEventsCutterManager) -> T
): T {
    val eventsFlow = remember {
        MutableSharedFlow<() -> Unit>(
            extraBufferCapacity = 1, // Save only last event
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    }
    val result = content(
        object : MultipleEventsCutterManager {
            override fun processEvent(event: () -> Unit) {
                // Events emitted before the collector starts are lost, because the flow keeps no
                // replay.
                eventsFlow.tryEmit(event)
            }
        }
    )
    LaunchedEffect(true) {
        eventsFlow.collect { event -> event() }
    }
    return result
}
