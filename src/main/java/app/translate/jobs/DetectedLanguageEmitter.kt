/*
 * Emits a DetectedLanguage event, built from the given code and name, on the view model's
 * detection event stream, which also carries the offline NetworkError from DetectLanguageTask.
 */
package app.translate.jobs

import com.galsavik.translation.ui.translate.model.DetectedLanguage
import com.galsavik.translation.ui.translate.viewmodel.TextTranslationScreenViewModel

internal class DetectedLanguageEmitter(
    private val viewModel: TextTranslationScreenViewModel,
    private val languageCode: String,
    private val languageName: String
) {
    suspend fun run() = viewModel.detectLanguageUiEvents.emit(
        DetectedLanguage(languageCode = languageCode, languageName = languageName)
    )
}
