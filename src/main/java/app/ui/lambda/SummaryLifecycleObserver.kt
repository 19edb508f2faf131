/*
 * Ties summary audio to the lifecycle of its owner. On resume it calls the view model's onResume
 * for the language. On pause it resets both audio states to initial and stops speech, so playback
 * does not go on while the owner is paused.
 */
package app.ui.lambda

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.galsavik.jiotranslate.translate.SupportedLanguage
import com.galsavik.translation.ui.velvavio.viewmodel.SummaryResultViewModel
import com.galsavik.translation.ui.translate.viewmodel.AudioPlayInitial

class SummaryLifecycleObserver(private val viewModel: SummaryResultViewModel, private val language: SupportedLanguage, private val audioState: MutableState<Any?>, private val speakingState: MutableState<Any?>) :
    Function2<LifecycleOwner, Lifecycle.Event, Unit> {
    public override fun invoke(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> viewModel.onResume(language)
            // The states are reset before speech is stopped, and any other event is ignored.
            Lifecycle.Event.ON_PAUSE -> {
                audioState.value = AudioPlayInitial
                speakingState.value = AudioPlayInitial
                viewModel.stopTextSpeak(language)
            }
            else -> {}
        }
    }
}
