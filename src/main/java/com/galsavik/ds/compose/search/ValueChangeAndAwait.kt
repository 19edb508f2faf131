package com.galsavik.ds.compose.search

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

// Waits for the given delay (500 ms when none is set), then reports the value and runs the search.
internal suspend fun CoroutineScope.valueChangeAndAwait(
    delayTime : Long?,
    seq: CharSequence,
    onValueChanged: (String) -> Unit,
    searchFunctions: ((String) -> Unit)?,
    searchConfig: SearchConfig
) {
    val job = async {
        delay(delayTime ?: 500)
        // Empty text reports "" and clears valueChanged without running any search.
        if (seq.isEmpty()) {
            onValueChanged("")
            valueChanged.value = false
        } else {
            onValueChanged(seq.toString())
            // A null searchFunctions falls back to the package-level searchFunction with
            // searchConfig.
            if (searchFunctions == null) {
                searchFunction(seq.toString(), searchConfig)
            } else {
                searchFunctions(seq.toString())
            }
            valueChanged.value = true
        }
    }
    // Awaiting suspends the caller until the delayed work finishes; cancelling the scope during
    // the delay skips it all.
    job.await()
}
