/*
 * Hides the reveal overlay first, then marks the user guide as done.
 */
package app.contact.ui

import com.galsavik.translation.reveal.RevealState
import com.galsavik.translation.ui.contact.viewmodel.ContactViewModel

internal suspend fun UserGuideDoneSuspendLambda(
    revealState: RevealState,
    viewModel: ContactViewModel
) {
    revealState.hide()
    viewModel.setUserGuideDone()
}
