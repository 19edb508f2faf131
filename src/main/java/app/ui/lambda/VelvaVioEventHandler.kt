/*
 * Routes one untyped value by index. Indexes 0 and 1 treat it as layout coordinates and pass the
 * size to the view model, 2 handles a text-detection state, and any other index treats it as an
 * error string. A value of the wrong type for its index fails the cast with ClassCastException.
 */
package app.ui.lambda

import androidx.lifecycle.viewModelScope

import com.galsavik.translation.ui.velvavio.viewmodel.VelvaVioViewModel
import com.galsavik.jiotranslate.translate.text.model.DetectImageTextError
import com.galsavik.jiotranslate.translate.text.model.DetectImageTextState
import com.galsavik.jiotranslate.translate.text.model.DetectImageTextSuccess

import app.velvavio.coroutines.DetectImageTextErrorHandler

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class VelvaVioEventHandler(
    private val viewModel: VelvaVioViewModel,
    private val index: Int
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (index) {
            0, 1 -> onLayout(value as androidx.compose.ui.layout.LayoutCoordinates)
            2 -> {
                val detectImageTextState: DetectImageTextState = value as DetectImageTextState
                when (detectImageTextState) {
                    is DetectImageTextError -> {
                        // On a detection error, the loading flag is cleared and capture is reset
                        // before the error handler is launched in the view model's scope.
                        viewModel.addMediaButtonLoading.update { false }
                        viewModel.resetImageCapture()
                        viewModel.viewModelScope.launch { DetectImageTextErrorHandler(detectImageTextState, viewModel) }
                        Unit
                    }
                    is DetectImageTextSuccess -> {
                        val result = detectImageTextState.result
                        // A success with a null result changes nothing, and any other state kind
                        // falls through to the empty branch.
                        if (result != null) {
                            // The result and locale are kept on the view model before processing,
                            // so they stay available after this call.
                            viewModel.detectImageTextData = kotlin.Pair(result, detectImageTextState.locale)
                            viewModel.processTextRecognitionResult(result, detectImageTextState.locale)
                        }
                        Unit
                    }
                    else -> {}
                }
            }
            else -> {
                // The error text replaces errorMessage, and add-media loading is switched off,
                // just as in the detection-error branch.
                val error = value as String
                viewModel.errorMessage.update { error }
                viewModel.addMediaButtonLoading.update { false }
            }
        }
    }

    private fun onLayout(coordinates: androidx.compose.ui.layout.LayoutCoordinates) {
        viewModel.setTargetSize(coordinates.size.width, coordinates.size.height)
    }
}
