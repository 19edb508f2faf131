package app.chat.lambdas

import com.galsavik.translation.ui.splash.isNetworkOnline
import com.galsavik.jiotranslate.translate.text.event.SpeakingInputLanguage
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.ui.chat.viewmodel.ChatViewModel

/**
 * Sends the voice recording in the given language when the isNetworkOnline check passes, otherwise calls
 * onUnavailable.
 */
class VoiceRecordingSendAction(
    private val viewModel: ChatViewModel,
    private val onUnavailable: () -> Unit
) : Function1<SpeakingInputLanguage, Unit> {
    override fun invoke(language: SpeakingInputLanguage) {
        if (isNetworkOnline(JioTranslationUiKit)) {
            viewModel.voiceChatSendRecording(language)
        } else {
            onUnavailable.invoke()
        }
    }
}
