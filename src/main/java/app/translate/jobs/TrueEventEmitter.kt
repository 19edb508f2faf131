/*
 * Emits true into the view model's transliteration event flow each time emit runs.
 */
package app.translate.jobs

import com.galsavik.translation.ui.translate.viewmodel.TranslateScreenViewModel

internal class TrueEventEmitter(private val viewModel: TranslateScreenViewModel) {
    suspend fun emit() {
        viewModel.transliterationEvents.emit(true)
    }
}
