package app.chat.store

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class DelegatingCollector(
    val downstream: FlowCollector<Any?>,
    val mode: Int,
) : FlowCollector<Any?> {
    // Mode 0 forwards Unit, mode 1 checks for cancellation before forwarding,
    // any other mode treats the value as a flow and forwards all of it.
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // A value that is not Unit throws ClassCastException here rather than being
                // forwarded.
                value as Unit
                downstream.emit(Unit)
            }

            1 -> {
                // Throws CancellationException if the collecting coroutine was cancelled, so no
                // value is sent after cancellation.
                currentCoroutineContext().ensureActive()
                downstream.emit(value)
            }

            else -> forwardAll(value as Flow<Any?>)
        }
    }

    suspend fun forwardAll(value: Flow<Any?>) {
        downstream.emitAll(value)
    }

}
