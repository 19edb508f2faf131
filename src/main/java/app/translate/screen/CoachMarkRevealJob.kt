/*
 * When the view model allows the user guide, waits briefly and then reveals the conversation coach
 * marks that the reveal state has registered.
 */
package app.translate.screen

import com.galsavik.translation.reveal.RevealState
import com.galsavik.translation.ui.translate.viewmodel.TranslateScreenViewModel
import com.galsavik.translation.ui.userguide.UserGuideHelper
import kotlinx.coroutines.delay

suspend fun coachMarkRevealJob(viewModel: TranslateScreenViewModel, revealState: RevealState) {
    if (!viewModel.displayUserGuide()) {
        return
    }

    delay(100)

    // Coach marks with no key are dropped, and so are keys that revealState does not contain.
    val coachMarksToReveal = UserGuideHelper.listOfConverseTranslationCoachMarks
        .mapNotNull { it.converseRevealKey }
        .filter { revealState.containsRevealable(it) }

    revealState.revealMultiple(coachMarksToReveal)
}
