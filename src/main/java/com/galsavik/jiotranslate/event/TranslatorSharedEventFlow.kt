/*
 * Broadcasts events of type T to current collectors; with no replay or buffer, events emitted
 * while nobody collects are dropped.
 */
package com.galsavik.jiotranslate.event

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class TranslatorSharedEventFlow<T> {
    private val _events = MutableSharedFlow<T>()
    val events: SharedFlow<T> = _events.asSharedFlow()

    suspend fun invokeEvent(event: T) {
        _events.emit(event)
    }
}
