/*
 * Starts text translation recording for the chosen language. It passes new screen callbacks bound
 * to the view model, the saved live speech preference and the literal "Call".
 */
package app.translate.jobs

import app.translate.screen.TranslateScreenCallbacks
import com.galsavik.jiotranslate.translate.SupportedLanguage
import com.galsavik.translation.ui.translate.viewmodel.TranslateScreenViewModel

class StartRecordingTask(
    private val viewModel: TranslateScreenViewModel,
    private val language: SupportedLanguage
) {
    suspend fun run() {
        viewModel.jioTranslate.startTextTranslationRecording(
            language,
            TranslateScreenCallbacks(viewModel),
            viewModel.preferenceHelper.isLiveSpeechTranslation(),
            "Call"
        )
    }
}
