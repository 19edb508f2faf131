package app.chat.lambdas

import com.google.protobuf.r3_2
import com.galsavik.jiotranslate.translate.text.event.SpeakingInputLanguage
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.ui.chat.viewmodel.ChatViewModel

/**
 * Sends the voice recording in the given language when the r3_2.z check passes, otherwise calls
 * onUnavailable.
 */
class VoiceRecordingSendAction(
    private val viewModel: ChatViewModel,
    private val onUnavailable: () -> Unit
) : Function1<SpeakingInputLanguage, Unit> {
    override fun invoke(language: SpeakingInputLanguage) {
        if (r3_2.z(JioTranslationUiKit)) {
            viewModel.voiceChatSendRecording(language)
        } else {
            onUnavailable.invoke()
        }
    }
}
