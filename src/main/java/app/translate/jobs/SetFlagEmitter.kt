/*
 * Emits true on the text translation view model's pro error event stream.
 */
package app.translate.jobs

import com.galsavik.translation.ui.translate.viewmodel.TextTranslationScreenViewModel

class SetFlagEmitter(
    private val viewModel: TextTranslationScreenViewModel
) {
    suspend fun run() = viewModel.showProErrorEvents.emit(true)
}
