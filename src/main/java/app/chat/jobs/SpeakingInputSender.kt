/*
 * Either stops playback by cancelling and resetting the countdown timer, or translates the spoken
 * text into the shared translate language and sends it.
 */
package app.chat.jobs

import com.galsavik.jiotranslate.translate.text.event.SpeakingInputLanguage
import com.galsavik.translation.ui.chat.viewmodel.ChatViewModel
import com.galsavik.translation.util.Gender
import com.galsavik.translation.util.JioTranslateUiKitSingleton

class SpeakingInputSender(
    private val stopPlayback: Boolean,
    private val viewModel: ChatViewModel,
    private val inputLanguage: SpeakingInputLanguage
) {

    suspend fun run() {
        if (stopPlayback) {
            viewModel.cancelCountDownTimer()
            viewModel.resetTimer()
        } else {
            val singleton = JioTranslateUiKitSingleton.getInstance()
            // The text is sent without autoplay and without a name; the female voice is chosen
            // only when the shared selected gender is FEMALE.
            viewModel.translateAndSend(
                text = inputLanguage.speakingText,
                language = singleton.translateLanguage,
                isAutoPlay = false,
                isFemale = singleton.selectedGender == Gender.FEMALE,
                name = null
            )
        }
    }
}
