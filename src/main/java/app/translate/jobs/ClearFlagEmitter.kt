/*
 * Emits false into the translate view model's input transliteration state from a coroutine.
 */
package app.translate.jobs

import com.galsavik.translation.ui.translate.viewmodel.TranslateScreenViewModel

class ClearFlagEmitter(
    private val viewModel: TranslateScreenViewModel
) {
    suspend fun run() = viewModel.inputTransliterationState.emit(false)
}
