/*
 * Suspending wrapper that hides whatever the reveal state shows.
 */
package app.translate.screen

import com.galsavik.translation.reveal.RevealState

suspend fun revealHideJob(revealState: RevealState) {
    revealState.hide()
}
