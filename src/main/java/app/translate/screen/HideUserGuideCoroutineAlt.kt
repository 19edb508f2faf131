package app.translate.screen

import com.galsavik.translation.reveal.RevealState
import com.galsavik.translation.ui.translate.viewmodel.TranslateScreenViewModel

/**
 * Hides the reveal overlay, then marks the user guide as done.
 */
internal class HideUserGuideCoroutineAlt(val revealState: RevealState, val viewModel: TranslateScreenViewModel) {
    suspend fun execute() {
        // hide() finishes first; if it throws, setUserGuideDone() is skipped.
        revealState.hide()
        viewModel.setUserGuideDone()
    }
}
