/*
 * Wraps an action so calls in quick succession run it at most once per window, using one job
 * shared by both wrappers. debounce runs the action at once and then holds the job for
 * delayMillis. throttleLatest waits first and then runs the action with the value from the call
 * that started the wait. Calls made while the job is held are dropped.
 */
package com.galsavik.jiotranslate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Shared by debounce and throttleLatest.
var debounceJob: Job? = null

fun <T : Any?> debounce(
    delayMillis: Long = 1000L,
    scope: CoroutineScope,
    action: (T) -> Unit
): (T) -> Unit {

    return {
        // A job cancelled from outside is cleared, so the next call can start a new one.
        if (debounceJob?.isCancelled == true) {
            debounceJob = null
        }

        if (debounceJob == null) {
            debounceJob = scope.launch {
                action(it)
                delay(delayMillis)
                debounceJob = null
            }
        }
    }

}

fun <T : Any?> throttleLatest(
    delayMillis: Long = 1000L,
    scope: CoroutineScope,
    action: (T) -> Unit
): (T) -> Unit {

    return {
        // The job is the same one debounce uses, so a pending job from either wrapper blocks both.
        if (debounceJob?.isCancelled == true) {
            debounceJob = null
        }

        if (debounceJob == null) {
            debounceJob = scope.launch {
                delay(delayMillis)
                action(it)
                debounceJob = null
            }
        }
    }

}
