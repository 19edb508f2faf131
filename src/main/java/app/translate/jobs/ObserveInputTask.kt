/*
 * Passes every input text value to a new InputTranslationTask, and collectLatest cancels a
 * still-running handler when newer text arrives, though jobs it launched into the view model scope
 * are not cancelled.
 */
package app.translate.jobs

import com.galsavik.translation.ui.translate.viewmodel.TextTranslationScreenViewModel
import kotlinx.coroutines.flow.collectLatest

class ObserveInputTask(
    private val viewModel: TextTranslationScreenViewModel,
    private val detectionDebounceMillis: Long
) {
    suspend fun run() {
        viewModel.inputTextState.collectLatest { text ->
            InputTranslationTask(viewModel, detectionDebounceMillis).run(text)
        }
    }
}
