/*
 * Broadcasts events to the collectors of events, which callers publish through invokeEvent.
 */
package com.galsavik.translation.shareevent

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class SharedEventFlow<T> {
    /**
     * With no replay and no buffer, emit suspends until every current subscriber takes the event,
     * and an event sent with no subscribers is lost.
     */
    private val mutableEvents =
        MutableSharedFlow<T>(
            replay = 0, extraBufferCapacity = 0
        )

    val events: SharedFlow<T> = mutableEvents.asSharedFlow()

    suspend fun invokeEvent(event: T) {
        mutableEvents.emit(event)
    }
}
