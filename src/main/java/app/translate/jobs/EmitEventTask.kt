/*
 * Emits one fixed text into the view model's error message state from a suspending call.
 */
package app.translate.jobs

import com.galsavik.translation.ui.translate.viewmodel.TextTranslationScreenViewModel

class EmitEventTask(
    private val viewModel: TextTranslationScreenViewModel,
    private val text: String
) {
    suspend fun run() {
        viewModel.errorMessageState.emit(text)
    }
}
