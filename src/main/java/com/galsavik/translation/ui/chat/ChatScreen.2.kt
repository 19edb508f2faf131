package com.galsavik.translation.ui.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galsavik.translation.localdb.chat.model.RealmChatMessage
import com.galsavik.translation.ui.chat.helper.RoundCheckbox
import com.galsavik.translation.ui.chat.viewmodel.ChatAudioPlayState
import com.galsavik.translation.ui.chat.viewmodel.ChatUserInfo
import com.galsavik.translation.ui.chat.viewmodel.ChatViewModel
import com.galsavik.translation.util.HelperClass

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
    // A message without a messageComponent renders nothing at all: the early return leaves the
    // composable before any row, checkbox or name is emitted.
    val messageComponent = chatMessage.messageComponent ?: return
    val attachments = messageComponent.attachments ?: listOf()
    // Get the date and set on the view
    val currentTime = chatMessage.createdOn
    val time = HelperClass.getISTTime(currentTime)
    // callDetails is computed once per composition and shared by the checkbox, the bubble and both
    // onChecked callbacks.
    val callDetails = chatViewModel.getCallDetails(chatMessage.callDetails, chatMessage.isIncomingMessage)
    Row(
        modifier
            .fillMaxWidth()
            .padding(top = 16.dp, end = 12.dp, bottom = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The checkbox only appears in multi-select mode, and checking it passes the same
        // callDetails triple that the bubble's onChecked passes, so both paths report the message
        // identically.
        if (multiSelectMode) {
            RoundCheckbox(chatMessage.isSelected, { onMessageChecked(chatMessage, callDetails) })
            Spacer(modifier = Modifier.width(12.dp))
        }
        // Weight 1f lets the bubble box take all width left after the optional checkbox and
        // spacer, so CenterStart and CenterEnd alignment place remote and local messages at
        // opposite edges.
        Box(
            modifier = modifier.weight(1f)
        ) {
            if (isUserMine.not()) {
                Column(
                    modifier = Modifier.align(Alignment.CenterStart),
                    verticalArrangement = Arrangement.Top
                ) {
                    // The sender name comes from the supplied user info when it has a userName;
                    // otherwise the message's own creatorsName is shown. Both are passed through
                    // HelperClass.decode before display.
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
                    // Remote messages get a retranslate fallback, translation state and a loading
                    // flag; local messages get none of these.
                    RemoteUserMessageView(
                        modifier = Modifier
                            .padding(top = 5.dp),
                        messageComponent = messageComponent,
                        attachments = attachments,
                        istTime = time,
                        chatAudioPlayState = chatAudioPlayState,
                        messageId = messageId,
                        onPlay = {
                            chatViewModel.playAudio(context, chatMessage, showNoInternetDialog)
                        },
                        showTranslated = chatMessage.showTranslated,
                        showLoading = chatMessage.isLoading,
                        onFallback = { chatViewModel.retranslateChat(messageId, messageComponent.mainText); },
                        onLongPress = { onLongPress(chatMessage) },
                        onChecked = { onMessageChecked(chatMessage, callDetails) },
                        isDeleted = chatMessage.status == "toBeDeleted",
                        isSystem = chatMessage.isSystemMessage,
                        callDetails = callDetails,
                    )
                }
            } else {
                LocalUserMessageView(
                    modifier = Modifier
                        .align(Alignment.CenterEnd),
                    messageComponent = messageComponent,
                    attachments = attachments,
                    istTime = time,
                    chatAudioPlayState = chatAudioPlayState,
                    messageId = messageId,
                    autoPlayMessage = autoPlayMessage,
                    onPlay = {
                        chatViewModel.playAudioWithPermission(context, chatMessage, showNoInternetDialog)
                    },
                    onLongPress = { onLongPress(chatMessage) },
                    onChecked = { onMessageChecked(chatMessage, callDetails) },
                    isDeleted = chatMessage.status == "toBeDeleted",
                    isSystem = chatMessage.isSystemMessage,
                    callDetails = callDetails,
                )
            }
        }
    }
}
