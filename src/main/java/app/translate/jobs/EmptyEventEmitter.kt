/*
 * Emits a single null into the view model's unsupported-language event flow each time emit is
 * called.
 */
package app.translate.jobs

import com.galsavik.translation.ui.translate.viewmodel.TextTranslationScreenViewModel

internal class EmptyEventEmitter(private val viewModel: TextTranslationScreenViewModel) {
    suspend fun emit() {
        viewModel.unsupportedLanguageEvents.emit(null)
    }
}
