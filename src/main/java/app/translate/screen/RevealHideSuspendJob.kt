/*
 * Suspending wrapper that only calls hide on the given reveal state.
 */
package app.translate.screen

import com.galsavik.translation.reveal.RevealState

suspend fun revealHideSuspendJob(revealState: RevealState) {
    revealState.hide()
}
