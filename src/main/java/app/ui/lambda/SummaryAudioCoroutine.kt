/*
 * Toggles spoken playback of the given summary text. If audio is playing or loading, it stops
 * speech for the language and resets audioState. Otherwise it resets speakingState and starts
 * playback with a StateUpdateCallback over audioState.
 */
package app.ui.lambda

import androidx.compose.runtime.MutableState

import com.galsavik.jiotranslate.translate.SupportedLanguage
import com.galsavik.translation.ui.velvavio.viewmodel.SummaryResultViewModel
import com.galsavik.translation.ui.translate.viewmodel.AudioPlayInitial
import com.galsavik.translation.ui.translate.viewmodel.AudioPlayLoading
import com.galsavik.translation.ui.translate.viewmodel.AudioPlayPlaying

import callbacks.StateUpdateCallback

suspend fun SummaryAudioCoroutine(viewModel: SummaryResultViewModel, language: SupportedLanguage, text: String, audioState: MutableState<Any?>, speakingState: MutableState<Any?>) {
    if (audioState.value == AudioPlayPlaying || audioState.value == AudioPlayLoading) {
        viewModel.stopTextSpeak(language)
        audioState.value = AudioPlayInitial
    } else {
        // On this path only speakingState is reset, and audioState is not changed here.
        speakingState.value = AudioPlayInitial
        viewModel.playAudio(language, text, StateUpdateCallback(audioState, 12))
    }
}
