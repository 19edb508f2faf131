/*
 * Moves translation-state callbacks from the SDK into the view model. Each state gets its own
 * coroutine and its own TextTranslationEventHandler.
 */
package app.translate.screen

import androidx.lifecycle.viewModelScope
import app.translate.jobs.TextTranslationEventHandler
import com.galsavik.jiotranslate.translate.text.event.TextTranslationState
import com.galsavik.translation.ui.translate.viewmodel.TranslateScreenViewModel
import kotlinx.coroutines.launch

/**
 * The SDK reports recording states on its own threads; each one is handed to the converse view
 * model on its scope, so a cleared screen hears none.
 */
class TranslateScreenCallbacks(private val viewModel: TranslateScreenViewModel) : (TextTranslationState) -> Unit {
    override fun invoke(state: TextTranslationState) {
        // Each state runs in its own launch, so a handler that suspends does not hold back the
        // states that arrive after it.
        viewModel.viewModelScope.launch { TextTranslationEventHandler(viewModel, state).invoke() }
    }
}
