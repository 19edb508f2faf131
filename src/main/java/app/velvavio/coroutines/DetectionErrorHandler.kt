/*
 * Reports a failed image-text detection to the view model. A present language code is sent as a
 * language name on unsupportedLanguageEvents. Otherwise a localized could-not-detect message is
 * sent on undetectedLanguageEvents.
 */
package app.velvavio.coroutines

import com.galsavik.jiotranslate.translate.text.model.DetectImageTextError
import com.galsavik.jiotranslate.translate.text.model.DetectImageTextState
import com.galsavik.translation.ui.velvavio.viewmodel.VelvaVioViewModel
import com.galsavik.translation.util.HelperClass
import unnamed.LocalizationManager

suspend fun DetectionErrorHandler(
    detectionState: DetectImageTextState,
    viewModel: VelvaVioViewModel
) {
    // This unchecked cast throws ClassCastException if the state is not a DetectImageTextError.
    detectionState as DetectImageTextError
    detectionState.languageCode?.let {
        viewModel.unsupportedLanguageEvents.emit(
            HelperClass.getLanguageName(it)
        )
    } ?: run {
        viewModel.undetectedLanguageEvents.emit(
            LocalizationManager.getLocalizedString(
                "couldn't_detect_language"
            )
        )
    }
}
