/*
 * Speaks text through the view model's translation client and asks for a female voice when the
 * shared settings select that gender. Errors reported by the callback and errors thrown by the
 * returned flow both go to the view model, along with the side flag.
 */
package app.translate.jobs

import com.galsavik.jiotranslate.translate.SupportedLanguage
import com.galsavik.translation.ui.translate.viewmodel.TranslateScreenViewModel
import com.galsavik.translation.util.Gender
import com.galsavik.translation.util.JioTranslateUiKitSingleton
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest

class SpeechTask(
    private val viewModel: TranslateScreenViewModel,
    private val language: SupportedLanguage,
    private val text: String,
    private val isSourceSide: Boolean
) {
    suspend fun run() {
        // The flow is collected with an empty body only to drive it to completion, and any emitted
        // values are ignored.
        viewModel.jioTranslate.textToSpeech(
            language,
            text,
            JioTranslateUiKitSingleton.getInstance().selectedGender == Gender.FEMALE,
            "Converse",
            { error ->
                viewModel.onSpeechError(error, isSourceSide)
            }
        ).catch { error ->
            viewModel.onSpeechError(error, isSourceSide)
        }.collectLatest { }
    }
}
