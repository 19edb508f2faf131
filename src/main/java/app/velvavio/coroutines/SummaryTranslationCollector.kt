/*
 * Translates summary text from srcLang to destLang and mirrors the resulting flow into the summary
 * view model. When collection starts, the loader shows and the old translation is cleared. Each
 * emitted value replaces translatedSummaryText and hides the loader. An error only hides the
 * loader.
 */
package app.velvavio.coroutines

import com.galsavik.jiotranslate.translate.SupportedLanguage
import com.galsavik.translation.ui.velvavio.viewmodel.SummaryResultViewModel
import app.ui.lambda.SummaryViewModelCallback
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart

suspend fun SummaryTranslationCollector(
    viewModel: SummaryResultViewModel,
    text: String,
    srcLang: SupportedLanguage,
    destLang: SupportedLanguage
) {
    viewModel.jioTranslate.translateText(
        text = text,
        src = srcLang,
        dest = destLang,
        moduleName = "Summary",
        featureName = "Image",
        false,
        SummaryViewModelCallback(viewModel, 2)
    )
        .onStart {
            viewModel.isShowLoader.value = true
            viewModel.translatedSummaryText.value = ""
        }
        .catch {
            // The error is swallowed, so translatedSummaryText keeps whatever onStart or earlier
            // emissions left.
            viewModel.isShowLoader.value = false
        }
        .collectLatest { responseData ->
            viewModel.translatedSummaryText.value =
                responseData
            viewModel.isShowLoader.value = false
        }
}
