/*
 * Suspends while resetting the stored RevealState, so callers need a coroutine, such as one
 * launched from a scope.
 */
package ui.helper.lambdas

import com.galsavik.translation.ui.helper.RevealState
import com.galsavik.translation.ui.helper.reset

class RevealStateResetSuspendAlt(
    private val revealState: RevealState
) {
    suspend operator fun invoke() {
        reset(revealState)
    }
}
