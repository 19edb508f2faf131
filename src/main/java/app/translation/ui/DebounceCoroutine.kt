package app.translation.ui

import com.galsavik.translation.util.debounceJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Runs [action] right away, then clears the shared debounce job once [delayMillis] has passed.
 */
fun <T> debounceCoroutine(
    action: (T) -> Unit,
    param: T,
    delayMillis: Long
): suspend CoroutineScope.() -> Unit = {
    action(param)
    delay(delayMillis)
    debounceJob = null
}
