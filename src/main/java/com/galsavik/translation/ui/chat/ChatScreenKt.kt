package com.galsavik.translation.ui.chat

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galsavik.translation.R
import com.galsavik.translation.theme.DarkYellow60
import com.galsavik.translation.ui.chat.viewmodel.ChatAudioInitial
import com.galsavik.translation.ui.chat.viewmodel.ChatAudioLoading
import com.galsavik.translation.ui.chat.viewmodel.ChatAudioPlayState
import com.galsavik.translation.ui.chat.viewmodel.ChatAudioPlaying
import unnamed.LocalizationManager

/**
 * Draws a play icon and waveform, then the timestamp with an optional duration, then either the
 * message or its translation.
 */
@Composable
fun ChatAudioTranslationView(
    chatMessage: String,
    translatedText: String?,
    chatAudioPlayState: ChatAudioPlayState,
    messageId: String,
    showReadMore: Boolean,
    timeStamp: String,
    onChatMessagePlayClick: () -> Unit
) {
    fun getPlayButton(): Int {
        return when (chatAudioPlayState) {
            is ChatAudioInitial -> {
                R.drawable.play_button
            }
            is ChatAudioLoading -> {
                // Loading and playing states carry the id of a single message, so only the
                // matching bubble changes icon and the rest keep the play button.
                if (messageId == chatAudioPlayState.messageId) {
                    R.drawable.chat_audio_play_loading
                } else {
                    R.drawable.play_button
                }
            }
            is ChatAudioPlaying -> {
                if (messageId == chatAudioPlayState.messageId) {
                    R.drawable.ic_blue_pause
                } else {
                    R.drawable.play_button
                }
            }
            else -> R.drawable.play_button
        }
    }
    Row {
        Image(
            painter = painterResource(id = getPlayButton()),
            contentDescription = "",
            modifier = Modifier
                .size(29.dp)
                .pointerInput(messageId) {
                    detectTapGestures(
                        onTap = {
                            onChatMessagePlayClick.invoke()
                        }
                    )
                }
        )
        Spacer(modifier = Modifier.width(10.dp))
        Image(
            painter = painterResource(id = R.drawable.audio_wav_chat),
            contentDescription = "image description",
            contentScale = ContentScale.None
        )
    }
    // The duration shows only while this message is the one playing; any other message's playback
    // gives null here.
    val duration = if (chatAudioPlayState is ChatAudioPlaying) {
        if (messageId == chatAudioPlayState.messageId) {
            chatAudioPlayState.duration
        } else
            null
    } else
        null
    // The 35dp start padding lines the timestamp up with the waveform: the 29dp icon plus the 10dp
    // spacer.
    Row(
        modifier = Modifier.fillMaxWidth().padding(start = 35.dp),
    ) {
        Text(
            timeStamp,
            color = DarkYellow60,
            fontSize = 12.sp,
            fontWeight = FontWeight(500),
            letterSpacing = (-0.005).sp,
            lineHeight = 16.sp
        )
        // The weight spacer pushes the duration to the far end of the row, across from the
        // timestamp.
        if (chatAudioPlayState is ChatAudioPlaying && duration != null) {
            Spacer(modifier = Modifier.weight(1f))
            Text(duration, color = DarkYellow60, fontSize = 12.sp)
        }
    }
    // When showReadMore is set the original message is shown and the translation is skipped, even
    // if playback is active.
    if (showReadMore) {
        Spacer(modifier = Modifier.height(8.dp))
        ReadMoreText(
            chatMessage.orEmpty(),
            maxLines = 4,
            showLessText = LocalizationManager.getLocalizedString("show_less"),
            readMoreText = LocalizationManager.getLocalizedString("read_more"),
            true,
            false
        )
        Spacer(Modifier.width(5.dp))
    } else if ((chatAudioPlayState is ChatAudioPlaying && messageId == chatAudioPlayState.messageId) || !translatedText.isNullOrEmpty()) {
        Spacer(modifier = Modifier.height(8.dp))
        ReadMoreText(
            translatedText.orEmpty(),
            maxLines = 4,
            showLessText = LocalizationManager.getLocalizedString("show_less"),
            readMoreText = LocalizationManager.getLocalizedString("read_more"),
            true,
            false
        )
        Spacer(Modifier.width(5.dp))
    }
}
