/*
 * Launches a coroutine on the given scope that hides the reveal overlay and then marks the user
 * guide done. Branch 0 uses HideUserGuideCoroutine, and every other value uses the Alt variant.
 */
package app.translate.screen

import com.galsavik.translation.reveal.RevealState
import com.galsavik.translation.ui.translate.viewmodel.TranslateScreenViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches the coroutine that hides the user guide overlay.
 */
internal class GuideLaunchHandler(val branch: Int, val scope: CoroutineScope, val revealState: RevealState, val viewModel: TranslateScreenViewModel) : Function1<Any, Unit> {
    /**
     * The argument is ignored, and the call returns at once without waiting for the coroutine.
     */
    override operator fun invoke(it: Any) {
        when (branch) {
            0 -> scope.launch { HideUserGuideCoroutine(revealState = revealState, viewModel = viewModel).execute() }
            else -> scope.launch { HideUserGuideCoroutineAlt(revealState = revealState, viewModel = viewModel).execute() }
        }
    }
}
