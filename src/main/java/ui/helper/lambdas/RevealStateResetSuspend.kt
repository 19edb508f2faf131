/*
 * Wraps the reset of one RevealState in a suspend call, so it must run from a coroutine.
 */
package ui.helper.lambdas

import com.galsavik.translation.ui.helper.RevealState
import com.galsavik.translation.ui.helper.reset

class RevealStateResetSuspend(
    private val revealState: RevealState
) {
    suspend operator fun invoke() {
        reset(revealState)
    }
}
