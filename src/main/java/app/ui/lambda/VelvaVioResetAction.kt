/*
 * Runs one view model reset or refresh, chosen by actionId. Because invoke calls perform for each
 * id, the id alone decides which one runs.
 */
package app.ui.lambda

import com.galsavik.translation.ui.helper.ProCounter
import com.galsavik.translation.ui.velvavio.viewmodel.VelvaVioViewModel

class VelvaVioResetAction(private val viewModel: VelvaVioViewModel, private val actionId: Int) :
    Function0<Unit> {
    /**
     * Any id outside 0 to 8 falls to the else branch, which copies the stored image translation
     * count into the ProCounter. proCounterState must then hold a ProCounter, or the cast throws.
     */
    private fun perform() {
        when (actionId) {
            0 -> viewModel.resetUnSupportedLanguage()
            1 -> viewModel.resetUndetectedLanguage()
            2 -> viewModel.resetNoTextDetected()
            3 -> viewModel.updateErrorMessage()
            4 -> viewModel.resetShowProErrorSummarization()
            5 -> viewModel.resetShowProError()
            6 -> viewModel.resetDetectedLanguage()
            // Id 7 reprocesses the stored text-recognition pair only when detectImageTextData is
            // non-null; otherwise it does nothing.
            7 -> viewModel.detectImageTextData?.let {
                viewModel.processTextRecognitionResult(it.first, it.second)
            }
            // Ids 6 and 8 both reset the detected language.
            8 -> viewModel.resetDetectedLanguage()
            else -> {
                // Refresh the pro counter with the stored image translation count
                viewModel.proCounterState.value = (viewModel.proCounterState.value as ProCounter).copy(
                    counter = viewModel.preferenceHelper.imageTranslationCount
                )
            }
        }
    }

    /**
     * Every branch calls perform.
     */
    public override fun invoke() {
        when (actionId) {
            0 -> perform()
            1 -> perform()
            2 -> perform()
            3 -> perform()
            4 -> perform()
            5 -> perform()
            6 -> perform()
            7 -> perform()
            8 -> perform()
            else -> perform()
        }
    }
}
