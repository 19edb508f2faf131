/*
 * Suspending job that hides the reveal first and only then marks the user guide as done in the
 * view model.
 */
package app.contact.ui

import com.galsavik.translation.reveal.RevealState
import com.galsavik.translation.ui.contact.viewmodel.ContactViewModel

internal class UserGuideDismissJob(
    private val revealState: RevealState,
    private val viewModel: ContactViewModel
) {
    suspend operator fun invoke() {
        revealState.hide()
        viewModel.setUserGuideDone()
    }
}
