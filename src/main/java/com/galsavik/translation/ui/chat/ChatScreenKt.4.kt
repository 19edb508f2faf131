package com.galsavik.translation.ui.chat

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galsavik.jiotranslate.translate.text.event.SpeakingInputLanguage
import com.galsavik.translation.R
import com.galsavik.translation.ui.chat.viewmodel.RecordingState
import com.galsavik.translation.ui.chat.viewmodel.SendingRecordingState

/**
 * Bar shown while a voice message is being recorded: elapsed time, animated wave bars and a
 * pulsing stop button.
 */
@Composable
fun VoiceChatRecordingState(
    modifier: Modifier = Modifier,
    recordingState: RecordingState,
    onVoiceChatStopRecording: () -> Unit
) {
    Row(
        modifier = modifier.background(Color(0xFFF2F5FF)).padding(horizontal = 24.dp,
            vertical = 16.dp
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_mic_white),
            contentDescription = "",
            modifier = Modifier.size(40.dp),
            colorFilter = ColorFilter.tint(Color(0xFFFF9DA3))
        )

        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = recordingState.recordingDuration,
            style = TextStyle(
                fontSize = 14.sp,
                lineHeight = 20.0.sp,
                fontWeight = FontWeight(500),
                color = Color(0xA6000000),
            )
        )
        // Weighted spacers on both sides of the wave bars share the leftover width equally, so the
        // five bars stay centred between the duration text and the stop button whatever the
        // duration string's length.
        Spacer(modifier = Modifier.weight(1f))
        // One modifier is shared by all five bars: 28dp boxes with 0.5dp side padding, so adjacent
        // bars sit 1dp apart. Changing this value resizes every bar together.
        val modifier = Modifier.size(28.dp).padding(horizontal = 0.5.dp, vertical = 0.dp)
        AudioWaveLoadingView(modifier = modifier)
        AudioWaveLoadingView(modifier = modifier)
        AudioWaveLoadingView(modifier = modifier)
        AudioWaveLoadingView(modifier = modifier)
        AudioWaveLoadingView(modifier = modifier)
        Spacer(modifier = Modifier.weight(1f))
        // Only the stop image is clickable, and it just reports the stop; recording state changes
        // come back through recordingState.
        Pulsating {
            Image(
                painter = painterResource(id = R.drawable.ic_stop_recording),
                contentDescription = "Record",
                modifier = Modifier.clickable { onVoiceChatStopRecording() }
            )
        }
    }
}
/**
 * Bar shown after recording ends: delete, play/pause with progress, and send. Every action passes
 * the recording's speakingInputLanguage to its callback.
 */
@Composable
fun VoiceChatSendRecordingState(
    modifier: Modifier = Modifier,
    sendingRecordingState: SendingRecordingState,
    onVoiceChatSendRecording: (SpeakingInputLanguage) -> Unit,
    onVoiceChatDelete: (SpeakingInputLanguage) -> Unit,
    onVoiceChatPlayPause: (SpeakingInputLanguage) -> Unit
) {
    Row(
        modifier = modifier.background(Color(0xFFF2F5FF)).padding(horizontal = 24.dp,
            vertical = 16.dp
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_trash),
            contentDescription = "",
            modifier = Modifier.size(24.dp).clickable {
                onVoiceChatDelete(sendingRecordingState.speakingInputLanguage)
            }
        )
        Spacer(modifier = Modifier.width(8.dp))
        // Modifier order matters here: the border and white background are drawn before the inner
        // padding, so both cover the full 48dp pill, and weight(1f) lets the pill take all width
        // left between the 24dp trash icon and the 48dp send icon.
        Row(
            modifier = Modifier
                .border(1.dp, Color(0xFFB5B5B5), RoundedCornerShape(30.dp))
                .weight(1f)
                .height(48.dp)
                .background(Color(0xFFFFFFFF), RoundedCornerShape(30.dp))
                .padding(start = 17.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The same spot toggles between pause and play icons from isPlaying; the click always
            // reports the recording's language and leaves the toggle decision to the callback.
            Image(
                painter = painterResource(id = if (sendingRecordingState.isPlaying) R.drawable.pause_icon else R.drawable.ic_voice_chat_play ),
                contentDescription = "",
                modifier = Modifier.size(24.dp).clickable {
                    onVoiceChatPlayPause(sendingRecordingState.speakingInputLanguage)
                }
            )
            // Equal-weight spacers around the waveform keep it centred between the play icon and
            // the progress text inside the pill.
            Spacer(modifier = Modifier.weight(1f))
            AudioWaveProgress(sendingRecordingState.isPlaying, sendingRecordingState)
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = sendingRecordingState.playDurationProgress,
                style = TextStyle(
                    fontSize = 14.sp,
                    lineHeight = 20.0.sp,
                    fontWeight = FontWeight(500),
                    color = Color(0xA6000000),
                )
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        Image(
            painter = painterResource(id = R.drawable.ic_voice_chat_send),
            contentDescription = "",
            modifier = Modifier.size(48.dp).clickable {
                onVoiceChatSendRecording(sendingRecordingState.speakingInputLanguage)
            }
        )
    }
}
