/*
 * Shows a language-picking dialog and applies the chosen language to a spoken and translated
 * summary. The dialog's search text comes from the LanguageViewModel's flow, and search and
 * selection events go back to that view model. On confirm, speech stops, the two audio states
 * reset and the language is stored. A coroutine then either raises loadingState when offline or
 * asks the summary view model to translate the current summary from English. The final argument is
 * true only when the offered language differs from the one held in languageState.
 */
package app.ui.lambda

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember

import com.galsavik.translation.ui.splash.isNetworkOnline
import com.galsavik.jiotranslate.translate.SupportedLanguage
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.ui.velvavio.viewmodel.SummaryResultViewModel
import com.galsavik.translation.ui.language.SelectLanguageDialogView
import com.galsavik.translation.ui.language.viewmodel.LanguageViewModel
import com.galsavik.translation.ui.translate.viewmodel.AudioPlayInitial

import kotlinx.coroutines.launch

import unnamed.LocalizationManager

class LanguageSheetContent(
    private val languageViewModel: LanguageViewModel,
    private val languages: List<com.galsavik.jiotranslate.translate.SupportedLanguage>,
    private val language: SupportedLanguage,
    private val summaryViewModel: SummaryResultViewModel,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val searchState: MutableState<in AudioPlayInitial>,
    private val dialogState: MutableState<in AudioPlayInitial>,
    private val languageState: MutableState<SupportedLanguage>,
    private val loadingState: MutableState<Boolean>,
    private val summaryState: State<String?>,
    private val dismissState: MutableState<Boolean>
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        val searchText: String = languageViewModel.searchText.collectAsState().value
        val title = LocalizationManager.getLocalizedString("select_your_language")
        val languageList = languages.filter { it.languageName != "English" }
        val onLanguageChange: (SupportedLanguage) -> Unit = { viewModel -> languageViewModel.onLanguageChange(viewModel) }
        val onLanguageSearch: (String) -> Unit = { viewModel -> languageViewModel.onLanguageSearch(viewModel) }
        // remember keeps one lambda across recompositions, and it only ever sets dismissState to
        // true.
        val onDismiss: () -> Unit = remember { { dismissState.value = true } }
        val confirmText = LocalizationManager.getLocalizedString("proceed")
        SelectLanguageDialogView(title, languageList, language, searchText, onLanguageChange, onLanguageSearch, {
            summaryViewModel.stopTextSpeak(languageState.value)
            searchState.value = AudioPlayInitial
            dialogState.value = AudioPlayInitial
            languageState.value = language
            scope.launch {
                // Without a connection only the flag is raised; no translation is requested.
                if (!isNetworkOnline(JioTranslationUiKit.Companion)) { loadingState.value = true }
                else {
                    // The summary is read when the coroutine runs, not when the dialog is built,
                    // and a null value is passed on unchanged.
                    val summary = summaryState.value
                    summaryViewModel.translateSummary(summary, SupportedLanguage.English, language)
                }
            }
        }, onDismiss, confirmText, language != languageState.value)
    }
}
