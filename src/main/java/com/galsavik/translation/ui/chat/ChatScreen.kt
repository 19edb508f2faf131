package com.galsavik.translation.ui.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galsavik.translation.theme.yellowLightLow
import com.galsavik.translation.ui.chat.helper.BottomMessageSelection
import com.galsavik.translation.ui.chat.viewmodel.ChatViewModel
import com.galsavik.translation.ui.chat.viewmodel.InitialState
import com.galsavik.translation.ui.chat.viewmodel.LoadingState
import com.galsavik.translation.ui.chat.viewmodel.RecordingState
import com.galsavik.translation.ui.chat.viewmodel.SendingRecordingState
import unnamed.LocalizationManager

/**
 * Info card above the audio controls. Its text comes from the localization key
 * audio_call_voice_info at 65% black on a light yellow rounded background.
 */
@Composable
fun AudioLanguageCardView(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .padding(top = 18.dp, bottom = 8.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(yellowLightLow)
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        Text(
            text = LocalizationManager.getLocalizedString("audio_call_voice_info"),
            style = TextStyle(
                color = Color.Black.copy(alpha = 0.65f),
                fontSize = 12.sp,
                fontWeight = FontWeight(500),
                lineHeight = 16.sp,
            )
        )
    }
}

// Bottom area of the chat: the message selection bar in selection mode,
// otherwise the controls for the current voice chat state.
@Composable
fun BottomChatView(
    revealStateModifier: Modifier,
    revealStateChatMessageModifier: Modifier,
    modifier: Modifier = Modifier,
    chatViewModel: ChatViewModel,
    isOnline: Boolean,
    showNoInternetDialog: () -> Unit,
    isSelectionMode: Boolean =false,
    onDeleteMessages: () -> Unit
) {
    val currentContext = LocalContext.current
    val view = LocalView.current
    val voiceChatState by chatViewModel.voiceChatState.collectAsState()
    val selectedMessageCount by chatViewModel.selectedMessages.collectAsState()

    // Selection mode takes over the whole bottom area, and the voice chat state is ignored until
    // it ends, even while a recording is running.
    if (isSelectionMode) {
        // A selection count of zero disables the delete action through hasSelection.
        BottomMessageSelection(
            selectedCount = selectedMessageCount,
            hasSelection = selectedMessageCount != 0,
            onDeleteClick = { onDeleteMessages() }
        )
    } else {
        when (voiceChatState) {
            InitialState -> {
                // Entering the idle state clears the keep-screen-on flag set when recording
                // started, so the screen can sleep again after a recording ends or is cancelled.
                // The check avoids writing the view flag on every recomposition.
                if (view.keepScreenOn) {
                    view.keepScreenOn = false
                }

                VoiceChatInitialState(
                    callbacks = {
                        // Recording needs a connection; the screen stays on while it runs
                        if (isOnline) {
                            view.keepScreenOn = true
                            chatViewModel.startVoiceRecording(currentContext)
                        } else {
                            showNoInternetDialog()
                        }
                    },
                    modifier = modifier,
                    revealStateModifier = revealStateModifier,
                    revealStateChatMessageModifier = revealStateChatMessageModifier,
                    chatViewModel = chatViewModel,
                    sendAction = { message: String ->
                        chatViewModel.sendMessage(message, showNoInternetDialog)
                    },
                )
            }

            is RecordingState -> {
                // The cast is needed because voiceChatState comes from a delegated property, which
                // Kotlin cannot smart-cast after the is-check.
                val state = voiceChatState as RecordingState
                VoiceChatRecordingState(
                    state = state,
                    cancelAction = { chatViewModel.sendCancelVoiceRecording() },
                    modifier = modifier,
                )
            }

            is SendingRecordingState -> {
                // Recording has finished once the state reaches sending, so the flag set at
                // recording start is cleared here as well; the review and send controls do not
                // hold the screen on.
                if (view.keepScreenOn) {
                    view.keepScreenOn = false
                }
                val sendingRecordingState = voiceChatState as SendingRecordingState
                VoiceChatSendRecordingState(
                    modifier = modifier,
                    sendingRecordingState = sendingRecordingState,
                    voiceSendAction = { chatViewModel.sendVoiceRecording(showNoInternetDialog) },
                    sendAction = { message: String? -> chatViewModel.sendMessage(message) },
                    playPauseAction = { chatViewModel.togglePlayback(showNoInternetDialog) }
                )
            }

            // While loading, only a centred 48dp wave animation is shown, padded 16dp vertically
            // across the full width.
            LoadingState -> {
                val loadingModifier = modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp)
                Box(
                    modifier = loadingModifier
                ) {
                    AudioWaveLoadingView(
                        modifier = Modifier.align(Alignment.Center).size(48.dp)
                    )
                }
            }

            else -> {}
        }
    }
}
