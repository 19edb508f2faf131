/*
 * Suspending job that hides the given reveal when it is invoked.
 */
package app.contact.ui

import com.galsavik.translation.reveal.RevealState

internal class RevealHideJob(private val revealState: RevealState) {
    suspend operator fun invoke() {
        revealState.hide()
    }
}
