/*
 * Detects the language of a text for the text translation screen. It first checks connectivity,
 * then hands the text to the view model's translator with a callback that forwards the result or
 * error to the two lambdas given at construction.
 */
package app.translate.jobs

import app.detection.LanguageDetectionCallback
import com.galsavik.translation.ui.splash.isNetworkOnline
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.ui.translate.model.NetworkError
import com.galsavik.translation.ui.translate.viewmodel.TextTranslationScreenViewModel

internal class DetectLanguageTask(
    private val viewModel: TextTranslationScreenViewModel,
    private val text: String,
    private val onSuccess: (Language?) -> Unit,
    private val onError: (BaseError?) -> Unit
) {
    suspend fun run() {
        // Without a connection, only report the error while live translation is on
        if (!isNetworkOnline(JioTranslationUiKit.Companion)) {
            if (viewModel.isLiveTranslationEnabled().value) {
                viewModel.detectLanguageUiEvents.emit(
                    NetworkError(message = "Internet not available")
                )
            }
            // Returning here means neither onSuccess nor onError is called while offline.
            return
        }
        viewModel.jioTranslate.detectLanguage(
            "google",
            text,
            object : LanguageDetectionCallback {
                // The second string from detection is dropped, so only the language, possibly
                // null, reaches onSuccess.
                override fun onSuccess(language: Language?, s: String?) {
                    this@DetectLanguageTask.onSuccess(language)
                }

                override fun onError(error: BaseError?) {
                    this@DetectLanguageTask.onError(error)
                }
            }
        )
    }
}
