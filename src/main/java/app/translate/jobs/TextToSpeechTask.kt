/*
 * Requests speech audio for a text and plays it through the view model. If the audio flow fails,
 * it falls back to the view model's Google text-to-speech path.
 */
package app.translate.jobs

import com.galsavik.jiotranslate.translate.SupportedLanguage
import com.galsavik.translation.ui.translate.viewmodel.TextTranslationScreenViewModel
import com.galsavik.translation.util.Gender
import com.galsavik.translation.util.JioTranslateUiKitSingleton
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest

internal class TextToSpeechTask(
    private val viewModel: TextTranslationScreenViewModel,
    private val language: SupportedLanguage,
    private val text: String,
    private val autoPlay: Boolean
) {
    suspend fun run() = viewModel.jioTranslate.textToSpeech(
        language,
        text,
        JioTranslateUiKitSingleton.getInstance().getSelectedGender() == Gender.FEMALE,
        "Text",
        { base64Audio ->
            viewModel.autoPlayTranslationAudioExample(
                base64Audio,
                autoPlay,
                null,
                TextToSpeechConstant.HISTORY_TRANSLATION
            )
            true
        }
    ).catch { e ->
        viewModel.openGoogleTextToSpeech(e.message, autoPlay, TextToSpeechConstant.HISTORY_TRANSLATION, false)
    }.collectLatest { }
}
