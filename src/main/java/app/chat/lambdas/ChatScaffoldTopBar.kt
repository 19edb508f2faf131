/*
 * Builds the chat top bar from the screen's shared states and sends its clicks to ChatViewModel.
 * uiState means selection mode, and intState receives whatever height ToolBar reports through its
 * toolbarHeight callback. The only state collected here is the voice chat state, which decides
 * whether the bar is in recording mode.
 */
package app.chat.lambdas

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import com.galsavik.translation.reveal.RevealScope
import com.galsavik.translation.ui.chat.ToolBar
import com.galsavik.translation.ui.chat.viewmodel.ChatUserInfo
import com.galsavik.translation.ui.chat.viewmodel.ChatViewModel
import com.galsavik.translation.ui.chat.viewmodel.RecordingState
import com.galsavik.translation.ui.translate.helper.model.ChatRevealStates

/**
 * The chat's top bar: the contact's name, back (which first ends a message selection) and the call
 * button, which cancels a running recording instead; its height places the pro popups.
 */
class ChatScaffoldTopBar(
    private val scope: RevealScope,
    private val flagState: State<ChatUserInfo?>,
    private val uiState: State<Boolean>,
    private val viewModel: ChatViewModel,
    private val textState: MutableState<Boolean>,
    private val intState: MutableIntState,
) {
    /**
     * Reads its states on every recomposition, so the title, the selection look and the recording
     * look follow the view model without extra wiring.
     */
    @Composable
    operator fun invoke() {
        // Collected during composition. The bar switches between call and cancel as soon as the
        // voice chat state becomes, or stops being, a RecordingState.
        val recording = viewModel.voiceChatState.collectAsState().value is RecordingState
        // Tagged as the VOICE_CALL reveal target so the coach mark can point at this bar.
        ToolBar(
            modifier = with(scope) { Modifier.revealable(ChatRevealStates.VOICE_CALL) },
            info = flagState.value,
            onCallClick = { viewModel.startCallProcess() },
            onBackClick = {
                if (uiState.value) {
                    // The selected ids are cleared before selection mode is switched off, so the
                    // next selection starts empty. Back leaves the screen only when selection mode
                    // is already off.
                    viewModel.resetMessageSelection()
                    viewModel.setShowMessageSelection(false)
                } else viewModel.onBackPressed()
            },
            toolbarHeight = { intState.intValue = it },
            isLeftSelected = uiState.value,
            isRecording = recording,
            onCancel = { viewModel.sendCancelVoiceRecording() },
        )
    }
}
