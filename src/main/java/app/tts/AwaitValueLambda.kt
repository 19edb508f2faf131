/*
 * Suspends until resumed elsewhere, first marking the owner as waiting and storing the
 * continuation on it.
 */
package app.tts

import kotlinx.coroutines.suspendCancellableCoroutine

class AwaitValueLambda(val owner: PendingWaiter) {
    suspend operator fun invoke() {
        suspendCancellableCoroutine<Unit> { continuation ->
            owner.waiting.value = true
            owner.continuation = continuation
        }
    }
}
