/*
 * Turns a failed image-text detection into a view model event by matching substrings of its error
 * message. The first matching branch wins, and any message that matches no branch goes to the
 * general error stream.
 */
package app.velvavio.coroutines

import androidx.lifecycle.viewModelScope
import com.galsavik.jiotranslate.translate.text.model.DetectImageTextError
import com.galsavik.jiotranslate.translate.text.model.DetectImageTextState
import com.galsavik.translation.ui.velvavio.viewmodel.VelvaVioViewModel
import kotlinx.coroutines.launch
import unnamed.LocalizationManager

suspend fun DetectImageTextErrorHandler(
        result: DetectImageTextState,
        viewModel: VelvaVioViewModel
    ) {
        // This unchecked cast throws ClassCastException for any state other than
        // DetectImageTextError.
        val errorState = result as DetectImageTextError
        val errorMessage = errorState.errorMessage
        when {
            errorMessage.contains("Unsupported language") -> {
                // DetectionErrorHandler runs in its own viewModelScope coroutine, so this function
                // returns without waiting for it.
                viewModel.viewModelScope.launch {
                    DetectionErrorHandler(errorState,viewModel)
                }
            }
            errorMessage.contains("Unable to detect") -> {
                viewModel.apply {
                    undetectedLanguageEvents.emit(LocalizationManager.getLocalizedString("couldn't_detect_language"))
                }
            }
            errorMessage.contains("No text detected") -> {
                viewModel.noTextDetectedEvents.emit(true)
            }

            else -> {
                viewModel.errorMessage.emit(errorMessage)
            }
        }
    }
