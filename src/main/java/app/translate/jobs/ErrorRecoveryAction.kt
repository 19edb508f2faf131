/*
 * Takes a flow collector and an error, uses neither, and resets the audio state of one of two
 * view-model types.
 */
package app.translate.jobs

import androidx.lifecycle.ViewModel
import com.galsavik.translation.ui.translate.viewmodel.TextTranslationScreenViewModel
import com.galsavik.translation.ui.translate.viewmodel.TranslateScreenViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class ErrorRecoveryAction(
    private val viewModel: ViewModel,
    private val enabled: Boolean,
    private val kind: Int
) {
    suspend operator fun invoke(collector: FlowCollector<*>, e: Throwable) {
        // A kind of 0 casts the view model to TextTranslationScreenViewModel, and any other value
        // casts it to TranslateScreenViewModel. A view model of the wrong type makes the cast
        // throw ClassCastException.
        when (kind) {
            0 -> (viewModel as TextTranslationScreenViewModel).resetAudioState(enabled)
            else -> (viewModel as TranslateScreenViewModel).resetAudioState(enabled)
        }
    }
}
