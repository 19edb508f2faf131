/*
 * Emits a language name to one of two view-model flows, chosen by whether language is null.
 */
package app.velvavio.coroutines

import com.galsavik.jiotranslate.translate.SupportedLanguage
import com.galsavik.translation.ui.velvavio.viewmodel.VelvaVioViewModel
import com.galsavik.translation.util.HelperClass

suspend fun emitLanguageName(
    language: SupportedLanguage?,
    viewModel: VelvaVioViewModel,
    text: String?
) {
    if (language == null) {
        // A null text is passed on as an empty string.
        viewModel.detectedLanguage.emit(HelperClass.getLanguageName(text ?: ""))
    } else {
        viewModel.language.emit(language.languageName)
    }
}
