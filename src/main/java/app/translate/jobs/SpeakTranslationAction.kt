/*
 * Starts text-to-speech for a conversation item's translated text, using the given language, and
 * collects the resulting state flow.
 */
package app.translate.jobs

import app.ui.ActionDispatcher
import com.galsavik.jiotranslate.translate.SupportedLanguage
import com.galsavik.translation.ui.translate.model.ConverseItem
import com.galsavik.translation.ui.translate.viewmodel.TranslateScreenViewModel
import com.galsavik.translation.util.Gender
import com.galsavik.translation.util.JioTranslateUiKitSingleton
import flowhandlers.HistoryPaginatorCoroutine
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest

internal class SpeakTranslationAction(
    private val viewModel: TranslateScreenViewModel,
    private val language: SupportedLanguage,
    private val item: ConverseItem
) {
    suspend operator fun invoke() {
        // The female flag is read from the UI kit singleton at call time, and any gender other
        // than FEMALE sends false. Errors go to the catch handler. Collecting with the empty
        // collector is what drives the flow, and invoke suspends until the flow completes.
        viewModel.jioTranslate.textToSpeech(
            language,
            item.translatedText,
            JioTranslateUiKitSingleton.instance.selectedGender == Gender.FEMALE,
            "Converse",
            ActionDispatcher(13, viewModel, item)
        ).catch(HistoryPaginatorCoroutine(viewModel, item, null, 7)).collectLatest(EmptyTextToSpeechCollector())
    }
}
