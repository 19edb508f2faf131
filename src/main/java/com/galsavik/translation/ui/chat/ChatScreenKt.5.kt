package com.galsavik.translation.ui.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galsavik.translation.localdb.chat.model.RealmMessageComponent
import com.galsavik.translation.theme.DarkYellow60
import com.galsavik.translation.theme.LightWhite_bg
import com.galsavik.translation.theme.LightYellow_bg
import com.galsavik.translation.ui.chat.helper.CallHistoryView
import com.galsavik.translation.ui.chat.helper.DeletedMessageView
import com.galsavik.translation.ui.chat.viewmodel.ChatAudioPlayState
import unnamed.LocalizationManager

/**
 * Composable function to render an outgoing message view.
 *
 * @param component The message model containing data
 * @param recipients Recipients list of the message
 * @param text The displayed message text or timestamp
 * @param audioState The audio playback state
 * @param audioText The formatted audio playback time string
 * @param footerText The footer text shown below the bubble
 * @param onClick Callback when audio play is clicked
 * @param onTap Callback when the message is tapped
 * @param onLongPress Callback when the message is long-pressed
 * @param isDeleted True if the message was deleted
 * @param isCallHistory True if the message is a call history entry
 * @param callHistory Call history details shown when isCallHistory is true
 */
@Composable
fun LocalUserMessageView(
    modifier: Modifier,
    component: RealmMessageComponent,
    recipients: List<MessageRecipientDetails.MessageRecipients>,
    text: String,
    audioState: ChatAudioPlayState,
    audioText: String,
    footerText: String = "",
    onClick: () -> Unit,
    onTap: () -> Unit,
    onLongPress: () -> Unit,
    isDeleted: Boolean,
    isCallHistory: Boolean = false,
    callHistory: Triple<String?, String?, String?>?,
) {

    if (isDeleted) {
        DeletedMessageView(
            modifier = modifier.pointerInput(Unit) {
                detectTapGestures(onTap = { onTap() }, onLongPress = { onLongPress() })
            },
            isOutgoing = true,
            message = text
        )

    } else {
        // Outgoing messages always pass showTranslated = false, so the sender sees their own
        // original text.
        MessageView(
            modifier = modifier.pointerInput(Unit) {
                detectTapGestures(onTap = { onTap() }, onLongPress = { onLongPress() })
            },
            component = component,
            recipients = recipients,
            isOutgoing = true,
            text = text,
            audioState = audioState,
            audioText = audioText,
            showTranslated = false,
            footerText = footerText,
            isCallHistory = isCallHistory,
            callHistory = callHistory,
            onClick = onClick
        )
    }
}

/**
 * Composable function to display a chat message bubble view.
 *
 * @param component The message model containing data
 * @param recipients Recipients list of the message
 * @param isOutgoing True for outgoing messages, false for incoming
 * @param text The displayed message text or timestamp
 * @param audioState Current audio playback state
 * @param audioText The audio playback time string
 * @param showTranslated True to show the translated text when available
 * @param footerText The footer text shown below the bubble
 * @param isCallHistory True if the message is a call history entry
 * @param callHistory Call history details shown when isCallHistory is true
 * @param onClick Callback when audio play is clicked
 */
@Composable
fun MessageView(
    modifier: Modifier = Modifier,
    component: RealmMessageComponent,
    recipients: List<MessageRecipientDetails.MessageRecipients>,
    isOutgoing: Boolean,
    text: String,
    audioState: ChatAudioPlayState,
    audioText: String,
    showTranslated: Boolean,
    footerText: String = "",
    isCallHistory: Boolean = false,
    callHistory: Triple<String?, String?, String?>?,
    onClick: () -> Unit,

    ) {
    val isVoiceMsg = component.isChatVoiceMessage()
    // Voice bubbles need a wider minimum so the playback controls fit; text bubbles may shrink to
    // 70.dp. Either way the width is capped at 230.dp below.
    val messageWidth = if (isVoiceMsg) 200.dp else 70.dp

    // A call history entry with no call details renders nothing at all, neither the history row
    // nor a fallback bubble.
    if (isCallHistory) {
        if (callHistory != null) {
            CallHistoryView(
                modifier = modifier, text = text, callTime = callHistory
            )
        }
    } else Column(
        modifier = modifier,
        horizontalAlignment = Alignment.End,
        verticalArrangement = Arrangement.Top
    ) {

        // The same modifier is applied to both the outer column and the bubble, so tap handlers
        // and any size or padding from the caller act on both layers.
        Column(
            modifier = modifier
                .requiredWidthIn(min = messageWidth, max = 230.dp)
                .clip(
                    RoundedCornerShape(
                        topStart = 60f,
                        topEnd = 60f,
                        bottomEnd = if (!isOutgoing) 60f else 0f,
                        bottomStart = if (isOutgoing) 60f else 0f
                    )
                )
                .background(if (isOutgoing) LightYellow_bg else LightWhite_bg)
                .padding(horizontal = 16.dp, vertical = 16.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            // Only plain text messages with no recipients take this branch; voice messages and any
            // message with recipients go to ChatAudioTranslationView, even when they hold only
            // text.
            if (!isVoiceMsg && recipients.isEmpty()) {
                // When translation is requested but missing, the original chat text is shown
                // instead, so the bubble is never left empty for lack of a translation.
                val message = if (showTranslated)
                    component.getTranslatedText() ?: component.getChatTextMessage() else component.getChatTextMessage()
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The two positional false arguments follow the named ones, which Kotlin
                    // allows only when they fall in their declared positions.
                    ReadMoreText(
                        text = message,
                        maxLines = 4,
                        showLessText = LocalizationManager.getLocalizedString("show_less"),
                        showMoreText = LocalizationManager.getLocalizedString("read_more"),
                        false,
                        false
                    )
                    // This trailing spacer keeps a 5.dp gap between the message text and the
                    // bubble's end edge.
                    Spacer(modifier = Modifier.width(5.dp))
                }

                // This 8.dp gap separates the message body from the timestamp line.
                Spacer(modifier = Modifier.height(8.dp))

                // Here text is the timestamp shown under the message body, not the message itself.
                Text(
                    modifier = Modifier.wrapContentWidth(),
                    text = text,
                    color = DarkYellow60,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.W500,
                    letterSpacing = (-0.005).sp,
                    textAlign = TextAlign.Left,
                    lineHeight = 16.sp,
                )

            } else ChatAudioTranslationView(
                component.getChatTextMessage(),
                component.getTranslatedText(),
                audioState = audioState,
                audioDuration = audioText,
                isLocalUser = isOutgoing,
                time = text,
                onPlayAudioClick = onClick
            )
        }
        // The footer sits outside the clipped bubble, below it, and is drawn only when non-empty;
        // the default empty string hides it.
        if (footerText.isNotEmpty()) Text(
            text = footerText,
            fontSize = 12.sp,
            fontWeight = FontWeight.W500,
            modifier = Modifier.padding(top = 2.dp)
        )
    }
}

@Composable
private fun ChatScreenPreview() {
    Box(modifier = Modifier.background(Color.White)) {
        AudioLanguageCardView()
    }
}
