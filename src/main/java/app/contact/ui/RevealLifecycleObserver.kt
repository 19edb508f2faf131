/*
 * Lifecycle event handler that acts only on ON_STOP by launching a RevealHideJob in the given
 * scope, and it ignores every other event.
 */
package app.contact.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.galsavik.translation.reveal.RevealState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Hides the reveal when the lifecycle reaches ON_STOP. */
internal class RevealLifecycleObserver(
    private val scope: CoroutineScope,
    private val revealState: RevealState
) : (LifecycleOwner, Lifecycle.Event) -> Unit {
    override fun invoke(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // RevealHideJob is a suspending job, so it must run in a launched coroutine rather
            // than directly in this callback.
            Lifecycle.Event.ON_STOP -> scope.launch { RevealHideJob(revealState)() }
            else -> {}
        }
    }
}
