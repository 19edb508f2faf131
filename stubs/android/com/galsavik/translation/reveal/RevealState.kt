// Stand-in for the coach-mark library the app vendors as com.galsavik.translation.reveal (its
// Android artifact is not served by Maven Central): which revealables exist and which are shown.
package com.galsavik.translation.reveal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

/**
 * Revealables register here from [RevealScope.revealable]; [reveal] and [hide] choose which of
 * them the overlay of the enclosing [RevealCanvas] cuts out. Both are snapshot state, so the
 * overlay follows them from any thread.
 */
@Stable
class RevealState internal constructor() {

    internal val revealables = mutableStateMapOf<Any, ActualRevealable>()

    /** Keys shown now, in the order asked for; empty while nothing is revealed. */
    internal var revealedKeys by mutableStateOf(emptyList<Any>())
        private set

    /** True once an element with [key] has been laid out and is still in the composition. */
    fun containsRevealable(key: Any): Boolean = key in revealables

    /** Dims the canvas around the element with [key] and shows its overlay content. */
    suspend fun reveal(key: Any) = revealMultiple(listOf(key))

    /** Like [reveal], with one hole and one overlay content per key at the same time. */
    suspend fun revealMultiple(keys: List<Any>) {
        revealedKeys = keys
    }

    /** Removes the overlay; the revealables stay registered for the next [reveal]. */
    suspend fun hide() {
        revealedKeys = emptyList()
    }
}

/** A [RevealState] kept across recompositions. */
@Composable
fun rememberRevealState(): RevealState = remember { RevealState() }
