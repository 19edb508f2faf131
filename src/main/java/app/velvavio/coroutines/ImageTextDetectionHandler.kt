/*
 * Routes the result of image text detection through the view model. Missing annotations or an
 * empty page list raise noTextDetectedEvents, reset capture and stop processing. If detection is
 * enabled and the detected code differs from the selected source language, processing stops and a
 * new coroutine either switches language or handles an undetermined one. Otherwise the data goes
 * to processTranslation, and isProcessing is left as it is here.
 */
package app.velvavio.coroutines

import androidx.lifecycle.viewModelScope
import com.galsavik.jiotranslate.network.api.contractApis.model.DetectImageTextData
import com.galsavik.translation.ui.velvavio.viewmodel.VelvaVioViewModel
import com.galsavik.translation.util.JioTranslateUiKitSingleton
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

suspend fun handleDetectedImageText(
    data: DetectImageTextData,
    viewModel: VelvaVioViewModel,
    detectedLanguageCode: String
) {
    if (data.textAnnotations == null || data.fullTextAnnotation == null) {
        viewModel.noTextDetectedEvents.emit(true)
    } else {
        val pages = data.fullTextAnnotation?.pages ?: emptyList()
        // Every non-empty page list returns early below, so resetImageCapture runs only on the
        // no-text paths.
        if (pages.isNotEmpty()) {
            // The explicit == true comparison makes a null flag count as disabled.
            if (viewModel.sourceLanguage.value.initialLanguageCode != detectedLanguageCode &&
                JioTranslateUiKitSingleton.getInstance().isLanguageDetectionEnabled == true
            ) {
                viewModel.isProcessing.update { false }
                // "und" marks a language the detector could not determine
                if (detectedLanguageCode != "und") {
                    // language is null when the code is not in the supported list, and it is
                    // passed on unchanged.
                    val language = viewModel.jioTranslate.listOfSupportedLanguage
                        .firstOrNull { it.initialLanguageCode == detectedLanguageCode }
                    viewModel.viewModelScope.launch {
                        switchToDetectedLanguage(language, viewModel, detectedLanguageCode)
                    }
                } else {
                    viewModel.viewModelScope.launch {
                        onLanguageUndetermined(viewModel)
                    }
                }
            } else {
                viewModel.processTranslation(data)
            }
            return
        }
        viewModel.noTextDetectedEvents.emit(true)
    }
    viewModel.resetImageCapture()
    viewModel.isProcessing.update { false }
}
