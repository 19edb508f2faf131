/*
 * Runs one no-argument ChatViewModel action picked by the code fixed at construction, so one class
 * can back many click and dismiss callbacks. invoke forwards every code to runAction, where the
 * actual choice is made.
 */
package app.chat.lambdas

import com.galsavik.translation.ui.chat.viewmodel.ChatAudioInitial
import com.galsavik.translation.ui.chat.viewmodel.ChatViewModel

class ChatActionRunner(
    private val viewModel: ChatViewModel,
    private val action: Int
) : Function0<Unit> {

    override fun invoke() {
        when (action) {
            0 -> runAction()
            1 -> runAction()
            2 -> runAction()
            3 -> runAction()
            4 -> runAction()
            5 -> runAction()
            6 -> runAction()
            7 -> runAction()
            8 -> runAction()
            9 -> runAction()
            else -> runAction()
        }
    }

    fun runAction() {
        // Codes 1 and 2 both navigate back, and any code outside 0 to 9 resets audioState to
        // ChatAudioInitial.
        when (action) {
            0 -> viewModel.voiceChatRecordingStop()
            1 -> viewModel.navigationToBack()
            2 -> viewModel.navigationToBack()
            // Hides the selection UI before clearing which messages are selected.
            3 -> {
                viewModel.setShowMessageSelection(false)
                viewModel.resetMessageSelection()
            }

            4 -> viewModel.updateErrorMessage()
            5 -> viewModel.resetShowProError()
            6 -> viewModel.resetShowProVoiceError()
            7 -> viewModel.resetShowProCallError()
            8 -> viewModel.setShowMessageEditor(false)
            9 -> viewModel.setShowMessageEditor(true)
            else -> viewModel.audioState.value = ChatAudioInitial
        }
    }

}
