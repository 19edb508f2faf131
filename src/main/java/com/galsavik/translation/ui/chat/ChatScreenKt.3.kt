@file:JvmName("ChatScreenKt")

package com.galsavik.translation.ui.chat

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.galsavik.translation.R
import com.galsavik.translation.theme.primaryColor
import com.galsavik.translation.ui.chat.viewmodel.ChatUserInfo
import com.galsavik.translation.ui.chat.viewmodel.ChatViewModel
import com.galsavik.translation.ui.common.view.JioColorButton
import com.galsavik.translation.util.clickableSingle
import unnamed.LocalizationManager
import app.chat.lambdas.ChatActionHandler
import app.chat.lambdas.ChatScreenLambda
import app.chat.lambdas.BackButtonClickLambda

@Composable
fun ToolBar(
    modifier: Modifier = Modifier,
    info: ChatUserInfo?,
    onCallClick: () -> Unit,
    onBackClick: () -> Unit,
    toolbarHeight: (Int) -> Unit,
    isLeftSelected: Boolean,
    isRecording: Boolean = false,
    onCancel: () -> Unit
) {
    // The modifier parameter is forwarded only to the actions slot, so the column itself starts
    // from a bare Modifier.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top
    ) {
        // The height passed to toolbarHeight is in pixels, not dp, and is sent again each time the
        // bar is laid out or moved, so the callback must handle repeated calls.
        TopAppBar(
            title = { ChatScreenLambda(info) },
            // Reports the measured toolbar height to the caller
            modifier = Modifier
                .onGloballyPositioned { toolbarHeight(it.size.height) },
            navigationIcon =  { BackButtonClickLambda(onBackClick = onBackClick) },
            actions = { ChatActionHandler(isRecording, modifier, onCancel, isLeftSelected, onCallClick) },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = primaryColor)
        )

        // Centres the language card in the column under the toolbar.
        AudioLanguageCardView(
            modifier = Modifier.align(Alignment.CenterHorizontally),
        )
    }
}

@Composable
fun VoiceChatInitialState(
    revealStateModifier: Modifier,
    revealStateChatMessageModifier: Modifier,
    modifier: Modifier = Modifier,
    chatViewModel: ChatViewModel,
    onVoiceChatStart: () -> Unit,
    onSendTextMessage: (String) -> Unit
) {
    // collectAsState recomposes this row whenever either flow emits.
    val messageText = chatViewModel.messageText.collectAsState()
    val showMessageEditor = chatViewModel.showMessageEditor.collectAsState()

        Row(
            modifier = modifier.padding(horizontal = 24.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The editor flag swaps the whole row. When true, it shows the text field and record
            // icon. When false, it shows the chat icon and the voice button.
            if (showMessageEditor.value) {
                // The send action reads messageText.value when tapped, so it sends the latest text
                // from the view model, not the text present when this was composed.
                RoundedTextField(
                    modifier = modifier.weight(1f),
                    text = messageText.value,
                    onValueChange = { text ->
                        chatViewModel.updateMessageText(text)
                    },
                    label = "Message",
                    onTrailingClick = {
                        onSendTextMessage(messageText.value)
                    }
                )

                Spacer(modifier = Modifier.width(16.dp))

                Image(
                    painter = painterResource(R.drawable.ic_record),
                    contentDescription = "image description",
                    contentScale = ContentScale.None,
                    modifier = Modifier.clickableSingle {
                        chatViewModel.handleChatAction(ChatAction.RecordMessageTap)
                    }
                )
            } else {
                Image(
                    painter = painterResource(R.drawable.ic_chat),
                    contentDescription = "image description",
                    contentScale = ContentScale.None,
                    modifier = revealStateChatMessageModifier.clickableSingle {
                        chatViewModel.handleChatAction(ChatAction.StartTextChatTap)
                    }
                )

                // Padding comes after fillMaxWidth and height, so the 20dp inset sits inside the
                // full-width, 49dp-tall slot.
                JioColorButton(
                    modifier = revealStateModifier
                        .fillMaxWidth()
                        .height(49.dp)
                        .padding(horizontal = 20.dp),
                    onClick = onVoiceChatStart,
                    text = LocalizationManager.getLocalizedString("voice_chat")
                )
            }
        }
}
