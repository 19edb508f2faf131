package com.galsavik.translation.network.websocket

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Runs action immediately, then waits repeatMillis before each repeat; cancelling the returned
 * Deferred stops the loop at the next delay.
 */
fun CoroutineScope.launchPeriodicAsync(repeatMillis: Long, action: () -> Unit): Deferred<Unit> =
    async {
        while (isActive) {
            action()
            delay(repeatMillis)
        }
    }
