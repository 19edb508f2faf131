/*
 * Performs the same toggle as SummaryAudioCoroutine. Here the text is read from textState at call
 * time, and the callback is built with id 11 instead of 12.
 */
package app.ui.lambda

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.galsavik.jiotranslate.translate.SupportedLanguage
import com.galsavik.translation.ui.velvavio.viewmodel.SummaryResultViewModel
import com.galsavik.translation.ui.translate.viewmodel.AudioPlayInitial
import com.galsavik.translation.ui.translate.viewmodel.AudioPlayLoading
import com.galsavik.translation.ui.translate.viewmodel.AudioPlayPlaying

import callbacks.StateUpdateCallback

suspend fun SummaryPlayAudioCoroutine(viewModel: SummaryResultViewModel, language: SupportedLanguage, audioState: MutableState<Any?>, speakingState: MutableState<Any?>, textState: State<String>) {
    if (audioState.value == AudioPlayPlaying || audioState.value == AudioPlayLoading) {
        viewModel.stopTextSpeak(language)
        audioState.value = AudioPlayInitial
    } else {
        speakingState.value = AudioPlayInitial
        // textState is read once at this point, so later changes to it do not alter audio that has
        // already started.
        viewModel.playAudio(language, textState.value, StateUpdateCallback(audioState, 11))
    }
}
