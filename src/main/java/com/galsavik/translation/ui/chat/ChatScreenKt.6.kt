package com.galsavik.translation.ui.chat

import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import coil.size.Size
import com.galsavik.translation.R
import com.galsavik.translation.localdb.chat.model.RealmChatMessage
import com.galsavik.translation.localdb.chat.model.RealmMessageComponent
import com.galsavik.translation.theme.darkYellow60
import com.galsavik.translation.theme.pinkLightHigh
import com.galsavik.translation.ui.chat.helper.DeletedMessageView
import com.galsavik.translation.ui.chat.viewmodel.ChatAudioPlayState
import com.galsavik.translation.ui.chat.viewmodel.ChatUserInfo
import com.galsavik.translation.ui.chat.viewmodel.ChatViewModel
import com.galsavik.translation.ui.chat.viewmodel.SendingRecordingState
import com.galsavik.translation.ui.chat.viewmodel.LoadingState
import com.galsavik.translation.util.JioTranslateUiKitSingleton
import unnamed.LocalizationManager

@Composable
fun RemoteUserMessageView(
    modifier: Modifier,
    realmMessageComponent: RealmMessageComponent,
    userMessage: List<String>,
    messageId: String,
    playState: ChatAudioPlayState,
    originalText: String,
    onPlayState: () -> Unit,
    isTranslated: Boolean,
    shouldReactionView: Boolean,
    translateText: () -> Unit,
    onTap: () -> Unit,
    onLongPress: () -> Unit,
    isDeleted: Boolean,
    hideRegionalText: Boolean = false,
    reaction: Triple<Int, String, String>
) {
    if (isDeleted) {
        DeletedMessageView(
            modifier = modifier.pointerInput(Unit) {
                detectTapGestures(
                    onTap = { onTap() }, onLongPress = { onLongPress() }
                )
            },
            isChatVoiceMessage = false,
            id = messageId
        )
    } else {
        var modifier = modifier
            .pointerInput(Unit) {
                detectTapGestures(
                    onTap = { onTap() }, onLongPress = { onLongPress() })
            }

        MessageView(
            modifier = modifier,
            realmMessageComponent,
            userMessage,
            false,
            messageId,
            playState,
            originalText,
            isTranslated,
            null,
            hideRegionalText,
            reaction,
            onPlayState
        )
        // The translate or original toggle appears only for text messages with a known source
        // language, and only when regional text is not hidden.
        if (!realmMessageComponent.isChatVoiceMessage && realmMessageComponent.languageSource != null && !hideRegionalText) {
            // No toggle is shown when the message is already in the user's chosen translation
            // language.
            if (realmMessageComponent.languageSource != JioTranslateUiKitSingleton.instance.translateLanguage.languageCode) {
                // isTranslated chooses which action is offered. Both blocks call the same
                // translateText callback.
                if (isTranslated) {
                    ShowOriginalTextBlock(originalText, true, translateText)
                } else {
                    ShowTranslationBlock(originalText, shouldReactionView, translateText)
                }
            }
        }
    }
}


@Composable
fun AudioWaveLoadingView(
    modifier: Modifier = Modifier,
    showAnimation: Boolean = true,
    showPurpleColor: Boolean = false
) {
    // Animated frames and a tint are used only when showAnimation is true. Otherwise the drawable
    // is shown as a static, untinted image, and showPurpleColor has no effect.
    val (painter, colorFilter) = if (showAnimation) {
        val context = LocalContext.current
        val imageLoader = ImageLoader.Builder(context)
            .components {
                // ImageDecoder exists only from API 28 (P). Older devices fall back to Coil's
                // GifDecoder to animate the wave.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    add(ImageDecoderDecoder.Factory())
                } else {
                    add(GifDecoder.Factory())
                }
            }
            .build()

        val painter = rememberAsyncImagePainter(
            model = ImageRequest.Builder(context)
                .data(R.drawable.audio_wave)
                .size(Size.ORIGINAL)
                .build(),
            imageLoader = imageLoader
        )

        val color =
            if (showPurpleColor) pinkLightHigh else Color.Black
        painter to ColorFilter.tint(color)
    } else {
        rememberAsyncImagePainter(
            model = R.drawable.audio_wave
        ) to null
    }

    Image(
        painter = painter,
        contentDescription = null,
        modifier = modifier,
        colorFilter = colorFilter

    )
}


@Composable
fun AudioWaveProgress(
    isActive: Boolean,
    recordingState: SendingRecordingState
) {
    // Block indices run from 0 to 3. A block is tinted pink when its index is at most
    // blocksInProgress. For example, blocksInProgress = 1 tints blocks 0 and 1 and leaves 2 and 3
    // black. Tint applies only when isActive is true.
    repeat(4) {
        AudioWaveLoadingView(
            Modifier.size(24.dp).padding(horizontal = 0.5.dp),
            isActive,
            it <= recordingState.blocksInProgress
        )
    }
}


@Composable
fun ChatListView(
    chatViewModel: ChatViewModel,
    chatUserInfo: ChatUserInfo?,
    showNoInternetDialog: () -> Unit,
    onMessageLongPress: (RealmChatMessage) -> Unit,
    shouldReactionView: Boolean = false,
    onMessageChecked: (RealmChatMessage, Triple<Int, String, String>) -> Unit
) {
    val chatScreenStateFlow = chatViewModel.state.collectAsState()
    val chatMessagesPlayStateFlow =
        chatViewModel.chatMessagePlayState.collectAsState()
    val listState = rememberLazyListState()

    val atBottom = listState.isAtBottom()
    // Keyed on the boolean, so the fetch runs once each time the end is reached, not on every
    // recomposition while it stays there.
    LaunchedEffect(atBottom) {
        if (atBottom) chatViewModel.fetchNextMessage()
    }

    val groupedMessages = chatScreenStateFlow.value.mainMessageMap
    // The full-screen loader shows only when there is nothing yet to list. Later loads keep the
    // current messages on screen.
    if (groupedMessages.isEmpty() && chatScreenStateFlow.value.isLoading) {
        LoadingState(modifier = Modifier.fillMaxSize())
    } else {
        // With reverseLayout, index 0 sits at the bottom of the screen and the highest index at
        // the top. So isAtBottom() is true when the user has scrolled to the top, the far end of
        // the list, and that is when fetchNextMessage() is asked for more.
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(bottom = 6.dp),
            state = listState,
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 0.dp),
            reverseLayout = true
        ) {

            // All groups feed one LazyColumn, so every messageId must be unique across every date
            // group. A repeated key throws at layout.
            groupedMessages.forEach { (date, messages) ->
                items(
                    items = messages,
                    key = { it.messageId },
                    contentType = { it }
                ) { message ->

                    MessageCard(
                        modifier = Modifier.animateItem().padding(bottom = 4.dp),
                        isMe = message.isSender,
                        currentMessage = message,
                        chatUserInfo = chatUserInfo,
                        onBlockUser = chatViewModel::updateBlockStatus,
                        onDownloadMessage = chatViewModel::onDownloadChatMessage,
                        onChatMessagePlay = onMessageChecked,
                        onChatMessageTranslated = { id ->
                            chatViewModel.translateMessageText(id)
                        },
                        onChatMessageStop = chatViewModel::onChatMessageStop,
                        showNoInternetDialog = showNoInternetDialog,
                        onMessageLongPress = onMessageLongPress,
                        audioPlayState = if (chatMessagesPlayStateFlow.value?.messageId == message.messageId) chatMessagesPlayStateFlow.value!! else NothingPlaying,
                        shouldReactionView = shouldReactionView
                    )
                }
            }

        }


    }
}


@Composable
fun TextTranslationButton(
    messageId: String,
    shouldReactionView: Boolean = false,
    translateText: () -> Unit
) {
    Text(
        modifier = Modifier
            .padding(start = 4.dp, top = 2.dp).pointerInput(messageId) {
                detectTapGestures(
                    onTap = { translateText() }
                )
            },
        text = LocalizationManager.getLocalizedString(if (shouldReactionView) "show_original_text" else "show_translated_text"),
        style = TextStyle(
            color = darkYellow60,
            fontSize = 12.sp,
            fontWeight = FontWeight.W500,
            lineHeight = 16.sp
        )
    )

}


// Derived from the list's layout, so it only changes when the answer changes.
@Composable
fun LazyListState.isAtBottom(): Boolean {
    val atBottomState = remember(this) {
        derivedStateOf {
            val lastVisibleItem = layoutInfo.visibleItemsInfo.lastOrNull()
            // An empty list has no visible item, so it also counts as at the end. That lets the
            // first fetch start before any message is laid out.
            lastVisibleItem == null || lastVisibleItem.index >= layoutInfo.totalItemsCount - 1
        }
    }
    return atBottomState.value
}
