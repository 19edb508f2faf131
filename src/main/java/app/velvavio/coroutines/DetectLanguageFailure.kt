/*
 * Reports a failed language detection by emitting a localized message, then resets the image
 * capture in the view model.
 */
package app.velvavio.coroutines

import com.galsavik.translation.ui.velvavio.viewmodel.VelvaVioViewModel

import unnamed.LocalizationManager

suspend fun detectLanguageFailure(viewModel: VelvaVioViewModel) {
    viewModel.undetectedLanguageEvents.emit(
        LocalizationManager.getLocalizedString("couldn't_detect_language")
    )
    viewModel.resetImageCapture()
}
