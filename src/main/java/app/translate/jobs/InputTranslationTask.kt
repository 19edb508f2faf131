/*
 * Routes each input text to language detection or translation, based on the shared settings
 * singleton and two view model flags. When live translation on spaces is on, the work runs
 * directly in the caller's coroutine, but only once the text ends with a space. Otherwise a task
 * is launched in the view model scope with the debounce value, replacing any earlier detection
 * job. The detection setting chooses between detection and plain translation in both paths.
 */
package app.translate.jobs

import androidx.lifecycle.viewModelScope
import com.galsavik.translation.ui.translate.viewmodel.TextTranslationScreenViewModel
import com.galsavik.translation.util.JioTranslateUiKitSingleton
import kotlinx.coroutines.launch

class InputTranslationTask(
    private val viewModel: TextTranslationScreenViewModel,
    private val detectionDebounceMillis: Long
) {
    suspend fun run(text: String) {
        // Either flag stops the input from being handled at all, and any pending detection job is
        // left running.
        if (viewModel.detectLanguageDiscarded ||
            viewModel.historySaveSuppressed
        ) {
            return
        }

        when {
            // Example: with spaces mode and detection on, "hello " is detected here and both
            // confidence results are emitted as error messages, while "hello" matches no branch
            // and does nothing.
            shouldRunSameSideDetectionOnSpace(text) -> viewModel.handleLanguageDetection(
                text = text,
                defaultSourceLanguage = DefaultLanguageHolder.defaultLanguage,
                onLow = {
                    viewModel.errorMessageState.emit("!!!! Low Confidence: $it")
                },
                onHigh = {
                    viewModel.errorMessageState.emit("High Confidence: $it")
                }
            )

            shouldRunSameSideTranslationOnSpace(text) -> viewModel.handleInputTranslation(
                text,
                viewModel.userOneLanguageState.value,
                viewModel.userTwoLanguageState.value
            )

            // A null detection setting matches neither this branch nor the next, so the text is
            // ignored.
            !appSettings().liveTranslationEnabledOnSpaces &&
                appSettings().isLanguageDetectionEnabled == true -> {
                // Empty text cancels any pending detection job and launches nothing new.
                if (text.isEmpty()) {
                    viewModel.languageDetectionJob?.cancel()
                    return
                }
                // Cancelling before relaunching leaves a single pending job, so only the job for
                // the latest text keeps running.
                viewModel.languageDetectionJob?.cancel()
                viewModel.languageDetectionJob = viewModel.viewModelScope.launch {
                    LanguageDetectionTranslateTask(detectionDebounceMillis, viewModel, text).run()
                }
            }

            // Unlike the detection branch, empty text still launches a manual translation task
            // here.
            !appSettings().liveTranslationEnabledOnSpaces &&
                appSettings().isLanguageDetectionEnabled == false -> {
                viewModel.languageDetectionJob?.cancel()
                viewModel.languageDetectionJob = viewModel.viewModelScope.launch {
                    ManualTranslateTask(detectionDebounceMillis, viewModel, text).run()
                }
            }
        }
    }

    /**
     * Both predicates need spaces mode and a trailing space and differ only in the detection
     * setting, so at most one holds.
     */
    private fun shouldRunSameSideDetectionOnSpace(text: String): Boolean {
        return appSettings().liveTranslationEnabledOnSpaces &&
            text.isNotEmpty() &&
            text.last() == ' ' &&
            appSettings().isLanguageDetectionEnabled == true
    }

    private fun shouldRunSameSideTranslationOnSpace(text: String): Boolean {
        return appSettings().liveTranslationEnabledOnSpaces &&
            text.isNotEmpty() &&
            text.last() == ' ' &&
            appSettings().isLanguageDetectionEnabled == false
    }

    private fun appSettings(): JioTranslateUiKitSingleton {
        return JioTranslateUiKitSingleton.getInstance()
    }
}
