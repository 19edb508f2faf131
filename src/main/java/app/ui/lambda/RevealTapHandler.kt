package app.ui.lambda

import com.galsavik.translation.reveal.RevealState
import com.galsavik.translation.ui.velvavio.viewmodel.VelvaVioViewModel

import kotlinx.coroutines.launch

class RevealTapHandler(
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val revealState: RevealState,
    private val viewModel: VelvaVioViewModel,
    private val index: Int
) : (Any) -> Unit {
    /**
     * Ignores the tap value; every call takes the same path.
     */
    override fun invoke(value: Any) = handleTap(value)

    // Every variant hides the reveal overlay and then marks the user guide as done.
    fun handleTap(value: Any) {
        // hide() suspends, so the guide is marked done only after the overlay has finished hiding.
        scope.launch {
            revealState.hide()
            viewModel.setUserGuideDone()
        }
    }
}
