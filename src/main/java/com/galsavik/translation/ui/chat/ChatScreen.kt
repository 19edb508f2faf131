/*
 * Compose building blocks for a chat screen: an info card, the bottom bar, single message rows, a
 * pulsing wrapper, expandable text, the input field and translation rows. The bottom bar and
 * message rows read state from ChatViewModel, either through collected StateFlows or through
 * RealmChatMessage fields. User actions go back as lambdas that call view model methods such as
 * startVoiceRecording, sendVoiceRecording, playAudio or retranslateChat. The bottom bar also owns
 * the window's keep-screen-on flag. It turns the flag on when recording starts online and off
 * again in the initial and sending states.
 */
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
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import com.galsavik.translation.localdb.chat.model.RealmChatMessage
import com.galsavik.translation.ui.chat.helper.RoundCheckbox
import com.galsavik.translation.ui.chat.viewmodel.ChatAudioPlayState
import com.galsavik.translation.ui.chat.viewmodel.ChatUserInfo
import com.galsavik.translation.util.HelperClass
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.galsavik.translation.R
import com.galsavik.translation.theme.darkYellow60
import com.galsavik.translation.theme.linearGradientBottom
import androidx.compose.foundation.border
import androidx.compose.foundation.text.BasicTextField
import com.galsavik.translation.theme.lightGray
import com.galsavik.translation.util.clickableSingle

/**
 * A localized hint on a rounded yellow card. The first padding sits outside the clip and acts as a
 * margin around the card; the second sits inside the background, so the text keeps 16dp by 12dp of
 * yellow around it.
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
    // Both flows are collected with collectAsState, so each emission recomposes this bar. The
    // value of selectedMessages is compared with 0 below, so it is a number rather than a list.
    val currentContext = LocalContext.current
    val view = LocalView.current
    val voiceChatState by chatViewModel.voiceChatState.collectAsState()
    val selectedMessageCount by chatViewModel.selectedMessages.collectAsState()

    // Selection mode takes priority over every voice chat state. While it is on, the voice
    // controls are not drawn at all and keepScreenOn is left as it is.
    if (isSelectionMode) {
        BottomMessageSelection(
            index = selectedMessageCount,
            enabled = selectedMessageCount != 0,
            onDelete = { onDeleteMessages() }
        )
    } else {
        when (voiceChatState) {
            InitialState -> {
                // Returning to the initial state, for example after a cancelled recording,
                // releases the screen-on flag. The check only skips a write when the flag is
                // already false.
                if (view.keepScreenOn) {
                    view.keepScreenOn = false
                }

                VoiceChatInitialState(
                    onVoiceChatStart = {
                        // Recording needs a connection; the screen stays on while it runs
                        if (isOnline) {
                            // The flag is raised before recording starts and stays on through
                            // RecordingState. Only the InitialState and SendingRecordingState
                            // branches clear it.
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
                    onSendTextMessage = { _: String ->
                        if (isOnline) chatViewModel.handleSendMessageAction() else showNoInternetDialog()
                    },
                )
            }

            is RecordingState -> {
                // voiceChatState is a delegated property, so Kotlin cannot smart-cast it after the
                // is check; the explicit cast is required.
                val state = voiceChatState as RecordingState
                // Stopping here cancels the recording through sendCancelVoiceRecording.
                // keepScreenOn stays set until the collected state moves to another branch that
                // clears it.
                VoiceChatRecordingState(
                    recordingState = state,
                    onVoiceChatStopRecording = { chatViewModel.sendCancelVoiceRecording() },
                    modifier = modifier,
                )
            }

            is SendingRecordingState -> {
                // Once the recording has ended and waits to be sent or discarded, the screen no
                // longer has to stay awake.
                if (view.keepScreenOn) {
                    view.keepScreenOn = false
                }
                val sendingRecordingState = voiceChatState as SendingRecordingState
                VoiceChatSendRecordingState(
                    modifier = modifier,
                    sendingRecordingState = sendingRecordingState,
                    onVoiceChatSendRecording = { chatViewModel.sendVoiceRecording(it, showNoInternetDialog) },
                    onVoiceChatDelete = { chatViewModel.sendCancelVoiceRecording() },
                    onVoiceChatPlayPause = { chatViewModel.togglePlayback(it, showNoInternetDialog) }
                )
            }

            // While loading, only a centred 48dp wave animation is drawn, in a full-width box
            // padded 16dp above and below.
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

// Draws a single chat message row, either sent by the current user (aligned to the end)
// or by someone else.
@Composable
fun ChatMessageView(
    modifier: Modifier,
    chatMessage: RealmChatMessage,
    isUserMine: Boolean,
    chatViewModel: ChatViewModel,
    chatAudioPlayState: ChatAudioPlayState,
    messageId: String,
    info: ChatUserInfo?, // Used to display the name of remote users
    autoPlayMessage: String? = "",
    showNoInternetDialog: () -> Unit,
    onLongPress: (RealmChatMessage) -> Unit,
    multiSelectMode: Boolean = false,
    onMessageChecked: (RealmChatMessage, Triple<Int, String, String>) -> Unit,
) {
    val context = LocalContext.current
    // A message without a messageComponent draws nothing; the function returns before any layout
    // is emitted.
    val messageComponent = chatMessage.messageComponent ?: return
    val attachments = messageComponent.attachments ?: listOf()
    // Get the date and set on the view
    val currentTime = chatMessage.createdOn
    // The formatted creation time is handed to the child views through their parameters named
    // messageId and text.
    val time = HelperClass.getISTTime(currentTime)
    // callDetails, a Triple<Int, String, String>, is computed once per row. It is used as the
    // reaction or call history of the bubble and is also passed to onMessageChecked.
    val callDetails = chatViewModel.getCallDetails(chatMessage.callDetails, chatMessage.isIncomingMessage)
    Row(
        modifier
            .fillMaxWidth()
            .padding(top = 16.dp, end = 12.dp, bottom = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // In multi-select mode a checkbox precedes the bubble. Toggling it fires the same
        // onMessageChecked call as tapping the bubble, so both paths select the same way.
        if (multiSelectMode) {
            RoundCheckbox(chatMessage.isSelected, { onMessageChecked(chatMessage, callDetails) })
            Spacer(modifier = Modifier.width(12.dp))
        }
        // weight(1f) gives the bubble area all the row width left after the optional checkbox and
        // its 12dp spacer.
        Box(
            modifier = modifier.weight(1f)
        ) {
            // Messages from others are aligned to the start, with the sender name above the
            // bubble.
            if (isUserMine.not()) {
                Column(
                    modifier = Modifier.align(Alignment.CenterStart),
                    verticalArrangement = Arrangement.Top
                ) {
                    // The let block returns Unit, which is not null, so the run fallback only runs
                    // when info or its userName is null. In that case creatorsName is shown,
                    // decoded the same way.
                    info?.userName?.let { nm ->
                        Text(
                            HelperClass.decode(nm),
                            modifier = Modifier.padding(start = 16.dp),
                            style = TextStyle(
                                fontSize = 12.sp,
                                fontWeight = FontWeight(500),
                                color = Color(0xA6000000),
                                lineHeight = 16.sp,
                            )
                        )
                    } ?: run {
                        Text(
                            HelperClass.decode(chatMessage.creatorsName),
                            modifier = Modifier.padding(start = 16.dp),
                            style = TextStyle(
                                fontSize = 12.sp,
                                fontWeight = FontWeight(500),
                                color = Color(0xA6000000),
                                lineHeight = 16.sp,
                            )
                        )
                    }
                    // Remote bubbles play through playAudio. Retranslation sends this message's
                    // messageId together with its text. A status of "toBeDeleted" draws the bubble
                    // as deleted, and system messages hide the regional text.
                    RemoteUserMessageView(
                        modifier = Modifier
                            .padding(top = 5.dp),
                        realmMessageComponent = messageComponent,
                        userMessage = attachments,
                        messageId = time,
                        playState = chatAudioPlayState,
                        originalText = messageId,
                        onPlayState = {
                            chatViewModel.playAudio(context, chatMessage, showNoInternetDialog)
                        },
                        isTranslated = chatMessage.showTranslated,
                        shouldReactionView = chatMessage.isLoading,
                        translateText = { chatViewModel.retranslateChat(messageId, messageComponent.getChatTextMessage()); },
                        onLongPress = { onLongPress(chatMessage) },
                        onTap = { onMessageChecked(chatMessage, callDetails) },
                        isDeleted = chatMessage.status == "toBeDeleted",
                        hideRegionalText = chatMessage.isSystemMessage,
                        reaction = callDetails,
                    )
                }
            } else {
                // Own messages sit at the end and play through playAudioWithPermission instead of
                // playAudio. A null autoPlayMessage becomes an empty footer through orEmpty.
                LocalUserMessageView(
                    modifier = Modifier
                        .align(Alignment.CenterEnd),
                    component = messageComponent,
                    recipients = attachments,
                    text = time,
                    audioState = chatAudioPlayState,
                    audioText = messageId,
                    footerText = autoPlayMessage.orEmpty(),
                    onClick = {
                        chatViewModel.playAudioWithPermission(context, chatMessage, showNoInternetDialog)
                    },
                    onLongPress = { onLongPress(chatMessage) },
                    onTap = { onMessageChecked(chatMessage, callDetails) },
                    isDeleted = chatMessage.status == "toBeDeleted",
                    isCallHistory = chatMessage.isSystemMessage,
                    callHistory = callDetails,
                )
            }
        }
    }
}

/**
 * A 29dp tappable box showing the ic_blue_pause drawable, with an empty content description.
 */
@Composable
fun PlayButton(onClick: () -> Unit) {
    Box(
        modifier = Modifier.size(29.dp).clickable { onClick() }
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_blue_pause),
            contentDescription = ""
        )
    }
}

/**
 * Scales its content from 1 to pulseFraction over 1000ms and back again, forever, so one full
 * pulse takes 2000ms. With the default 1.2 the content grows by 20%. The scale applies only at
 * drawing, so the layout size stays the same and the grown content draws past its bounds.
 */
@Composable
fun Pulsating(
    pulseFraction: Float = 1.2f,
    content: @Composable () -> Unit
) {
    val infiniteTransition = rememberInfiniteTransition(label = "")
    val scale by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = pulseFraction,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000),
            repeatMode = RepeatMode.Reverse
        ), label = ""
    )
    Box(
        modifier = Modifier.scale(scale)
    ) {
        content()
    }
}

/**
 * Collapsed text is cut twice: to isCollapsed * 35 characters and to isCollapsed lines with an
 * ellipsis. A 200-character text with the default 5 shows 175 characters until expanded. The
 * expanded flag is kept with remember, so it resets to collapsed if the composable leaves the
 * composition.
 */
@Composable
fun ReadMoreText(
    text: String,
    isCollapsed: Int = 5,
    showLess: String = LocalizationManager.getLocalizedString("show_less"),
    readMore: String = LocalizationManager.getLocalizedString("read_more"),
    fromHistory: Boolean = false,
    isBold: Boolean = false
) {
    var readmore by remember { mutableStateOf(false) }
    val contxt = if (readmore) {
        text
    } else {
        text.take(isCollapsed * 35)
    }
    Column {
        Text(
            text = contxt,
            fontSize = when{
                fromHistory -> 12.sp
                else -> 16.sp
            } ,
            fontWeight = when{
                isBold -> FontWeight.W700
                else -> FontWeight.W500
            },
            lineHeight = when{
                fromHistory -> 16.sp
                else -> 24.sp
            },
            maxLines = if (readmore) Int.MAX_VALUE else isCollapsed,
            overflow = TextOverflow.Ellipsis,
            color = when{
                fromHistory -> Color.Black
                else -> linearGradientBottom
            },
            textAlign = TextAlign.Start,
            letterSpacing = (-0.005).sp,
        )
        // The toggle appears only when text is longer than isCollapsed * 35, which is 175 for the
        // default, so any text that is cut can be expanded.
        if (text.length > isCollapsed * 35) {
            // The same Text switches its label between read more and show less and flips the
            // shared readmore flag on each tap.
            Text(
                text = if (readmore) {
                    showLess
                } else {
                    readMore
                },
                fontSize = 12.sp,
                fontWeight = FontWeight.W700,
                lineHeight = 16.sp,
                modifier = Modifier
                    .clickable(
                        onClick = {
                            readmore = !readmore
                        }
                    ),
                color = darkYellow60,
                letterSpacing = (-0.005).sp,
            )
        }
    }
}

// The rounded chat text field and the original-text and translation blocks
// built on the translate button. The translate button (TextTranslationButton)
// is declared elsewhere in this file.

@Composable
fun RoundedTextField(
    modifier: Modifier = Modifier,
    value: String, onValueChange: (String) -> Unit,
    placeholder: String,
    onSendMessage: () -> Unit
) {
    // The rounded 20dp border is drawn before the inner padding, so the padding keeps the text and
    // icon 16dp by 10dp inside the outline.
    Row(modifier = modifier
        .border(width = 1.dp,
            color = Color.LightGray ,
            shape = RoundedCornerShape(20.dp))
        .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The field takes every width the 24dp icon does not use. Beyond 8 lines it stops growing
        // and its content scrolls.
        BasicTextField(
            value = value,
            onValueChange = {
                onValueChange.invoke(it)
            },
            modifier = Modifier.weight(1f),
            textStyle = TextStyle(
                color = Color.Black.copy(alpha = 0.65f),
                fontSize = 14.sp,
                fontWeight = FontWeight(500),
                textAlign = TextAlign.Start,
                lineHeight = 24.sp,
            ),
            maxLines = 8,
            decorationBox = { innerTextField ->
                // Shows the placeholder while the field is empty
                Box {
                    // The placeholder is drawn in the same Box, beneath the inner field, only
                    // while value is empty. It disappears with the first character typed.
                    if (value.isEmpty()) {
                        Text(text = placeholder)
                    }
                    innerTextField()
                }
            })

        // The icon changes with the content: ic_send_message while the field is empty,
        // ic_voice_chat_send once it has text. Both call the same onSendMessage.
        Image(painter = if(value.isEmpty()) painterResource(R.drawable.ic_send_message) else painterResource(
            R.drawable.ic_voice_chat_send
        ), contentDescription = null, modifier = Modifier
            .size(24.dp)
            .clickableSingle { onSendMessage() })
    }

}

/**
 * A localized "translated_text" label followed by the translate button, which here also receives
 * isLoading.
 */
@Composable
fun ShowOriginalTextBlock(
    messageId: String,
    isLoading: Boolean,
    translateText: () -> Unit
) {
    Row(
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = LocalizationManager.getLocalizedString("translated_text"),
            modifier = Modifier.padding(start = 4.dp, top = 2.dp),
            style = TextStyle(
                color = lightGray,
                fontSize = 12.sp,
                fontWeight = FontWeight.W500,
                lineHeight = 16.sp
            )
        )
        TextTranslationButton(messageId, isLoading) {
            translateText()
        }

    }
}

/**
 * Unlike ShowOriginalTextBlock, the button here gets only messageId. Loading is shown by a
 * separate image placed after a 4dp spacer.
 */
@Composable
fun ShowTranslationBlock(
    messageId: String,
    isLoading: Boolean,
    translateText: () -> Unit
) {
    Row(
        horizontalArrangement = Arrangement.Start
    ) {
        TextTranslationButton(messageId) {
            translateText()
        }
        Spacer(modifier = Modifier.width(4.dp))
        // The loading image is sized 13dp and then padded 5dp on top, so the drawable fills the
        // remaining 13 by 8dp area.
        if(isLoading)
        Image(
            painter = painterResource(R.drawable.translation_loading_state), contentDescription = "",
            modifier = Modifier
                .size(13.dp)
                .padding(top = 5.dp)
        )
    }
}
