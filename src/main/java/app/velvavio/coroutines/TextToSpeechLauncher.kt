/*
 * Starts text-to-speech for text in language and waits for the resulting flow to finish, sending
 * upstream errors to a ChatFlowErrorHandler built around callback.
 */
package app.velvavio.coroutines

import com.galsavik.translation.ui.velvavio.viewmodel.SummaryResultViewModel
import com.galsavik.translation.util.Gender
import com.galsavik.translation.util.JioTranslateUiKitSingleton
import com.galsavik.jiotranslate.translate.SupportedLanguage

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest

import speechcallbacks.SpeechCallback

import errorhandlers.ChatFlowErrorHandler

suspend fun launchTextToSpeech(
    viewModel: SummaryResultViewModel,
    language: SupportedLanguage,
    text: String,
    callback: (Any) -> Unit
) {
    // The boolean argument is true only when the kit singleton's selected gender is FEMALE.
    val binding = viewModel.translate.textToSpeech(
        language,
        text,
        JioTranslateUiKitSingleton.getInstance().selectedGender == Gender.FEMALE,
        "Text",
        SpeechCallback(callback, 18))
        .catch(ChatFlowErrorHandler(callback, null, 3))
    // Collection only drives the flow, and each emitted value is dropped.
    binding.collectLatest { return@collectLatest }
}
