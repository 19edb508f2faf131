package app.translate.screen

import com.galsavik.translation.reveal.RevealState
import com.galsavik.translation.ui.translate.viewmodel.TranslateScreenViewModel

/**
 * Hides the reveal overlay, then marks the user guide as done.
 */
internal class HideUserGuideCoroutine(val revealState: RevealState, val viewModel: TranslateScreenViewModel) {
    suspend fun execute() {
        // The overlay is hidden before the flag is saved, so the guide is marked done only after
        // hide() returns.
        revealState.hide()
        viewModel.setUserGuideDone()
    }
}
