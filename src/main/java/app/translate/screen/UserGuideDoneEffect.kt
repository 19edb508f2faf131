/*
 * A suspending effect that hides the given RevealState and then calls setUserGuideDone on the view
 * model, in that order.
 */
package app.translate.screen

import com.galsavik.translation.reveal.RevealState
import com.galsavik.translation.ui.translate.viewmodel.TextTranslationScreenViewModel
import kotlinx.coroutines.CoroutineScope

class UserGuideDoneEffect(
    private val label: RevealState,
    private val viewModel: TextTranslationScreenViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        label.hide()
        viewModel.setUserGuideDone()
    }
}
