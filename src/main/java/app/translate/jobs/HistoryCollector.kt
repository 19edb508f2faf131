/*
 * Restores a saved history entry into the translate screen. For each received entry it marks
 * history saving as suppressed and resolves both languages by name. It then fills the input and
 * output text and copies the entry's favourite flag and id into the shared favourite state.
 */
package app.translate.jobs

import com.galsavik.jiotranslate.translate.SupportedLanguage
import com.galsavik.translation.network.api.history.model.TranslationHistory
import com.galsavik.translation.ui.translate.viewmodel.TextTranslationScreenViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class HistoryCollector(private val viewModel: TextTranslationScreenViewModel) :
    FlowCollector<TranslationHistory> {
    override suspend fun emit(value: TranslationHistory) {
        // Set first, before any language or text state below is changed.
        viewModel.historySaveSuppressed = true
        viewModel.lastFavouriteText = value.id

        // A name with no match in the supported list falls back to English for the source and
        // Hindi for the target, so both sides always get a language.
        val sourceLang = viewModel.jioTranslate.listOfSupportedLanguage
            .firstOrNull { it.languageName == value.messageComponent.textSource }
            ?: SupportedLanguage.English
        viewModel.updateUserOneLanguage(sourceLang)

        val targetLang = viewModel.jioTranslate.listOfSupportedLanguage
            .firstOrNull { it.languageName == value.messageComponent.textTarget }
            ?: SupportedLanguage.Hindi
        viewModel.updateUserTwoLanguage(targetLang)

        viewModel.inputTextState.value = value.messageComponent.text
        viewModel.outputTextState.value = value.messageComponent.translatedText
        viewModel.userTwoLanguageState.value = targetLang
        viewModel.lastSwappedLanguage = targetLang
        viewModel.favouriteAddedState.value =
            Pair(value.isFavourite, value.id)
    }

}
