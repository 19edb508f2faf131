package app.chat.lambdas

import com.galsavik.translation.ui.splash.isNetworkOnline
import com.galsavik.jiotranslate.translate.text.event.SpeakingInputLanguage
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.ui.chat.viewmodel.ChatViewModel

/**
 * Toggles playback of the recording in the given language when the isNetworkOnline check passes, otherwise
 * calls onUnavailable.
 */
class VoicePlayPauseAction(
    private val viewModel: ChatViewModel,
    private val onUnavailable: () -> Unit
) : Function1<SpeakingInputLanguage, Unit> {
    override fun invoke(language: SpeakingInputLanguage) {
        if (isNetworkOnline(JioTranslationUiKit)) {
            viewModel.voiceChatPlayPauseRecording(language)
        } else {
            onUnavailable.invoke()
        }
    }
}
