package app.translation.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Waits [delayMillis] and then runs [action].
 */
fun delayedActionCoroutine(
    action: () -> Unit,
    delayMillis: Long
): suspend CoroutineScope.() -> Unit = {
    delay(delayMillis)
    action()
}
