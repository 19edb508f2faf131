/*
 * Renders a one-to-one chat in Compose. ChatScreen collects flows from ChatViewModel, shows the
 * error toast, pro-limit popups and the message option and delete sheets, and passes its
 * remembered state holders to ChatRevealContent for layout. Message rows go through
 * LocalUserMessageView or RemoteUserMessageView into MessageView, which draws a call-history
 * entry, a text bubble, or the audio layout of ChatAudioTranslationView. The voice input bar has
 * initial, recording and send-recording composables that use animated wave images, and
 * ChatListView shows messages in a reversed LazyColumn that asks for more when isAtBottom turns
 * true.
 */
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
import com.galsavik.translation.theme.darkYellow60 as DarkYellow60
import com.galsavik.translation.ui.chat.viewmodel.ChatAudioInitial
import com.galsavik.translation.ui.chat.viewmodel.ChatAudioLoading
import com.galsavik.translation.ui.chat.viewmodel.ChatAudioPlayState
import com.galsavik.translation.ui.chat.viewmodel.ChatAudioPlaying
import unnamed.LocalizationManager
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.IntOffset
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.reveal.RevealCanvasState
import com.galsavik.translation.reveal.rememberRevealCanvasState
import com.galsavik.translation.reveal.rememberRevealState
import com.galsavik.translation.ui.chat.helper.DeleteMessageBottomSheet
import com.galsavik.translation.ui.chat.helper.MessageOptionsBottomSheet
import com.galsavik.translation.ui.chat.viewmodel.ChatViewModel
import com.galsavik.translation.ui.chat.viewmodel.ChatViewModelFactory
import com.galsavik.translation.ui.common.view.PermissionHelper
import com.galsavik.translation.ui.common.view.recordAudioPermission
import com.galsavik.translation.ui.helper.ProUserError
import com.galsavik.translation.util.ComposableLifecycle
import com.galsavik.translation.util.HelperClass
import com.galsavik.translation.util.ImageToastDialog
import com.galsavik.translation.util.NoInternetDialogView
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.ui.layout.onGloballyPositioned
import com.galsavik.translation.theme.primaryColor
import com.galsavik.translation.ui.chat.viewmodel.ChatUserInfo
import com.galsavik.translation.ui.common.view.JioColorButton
import com.galsavik.translation.util.clickableSingle
import app.chat.lambdas.ChatLazyColumnLambda
import app.chat.lambdas.ChatRevealContent
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.ui.graphics.ColorFilter
import com.galsavik.jiotranslate.translate.text.event.SpeakingInputLanguage
import com.galsavik.translation.ui.chat.viewmodel.RecordingState
import com.galsavik.translation.ui.chat.viewmodel.SendingRecordingState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import com.galsavik.translation.localdb.chat.model.RealmMessageComponent
import com.galsavik.translation.theme.lightWhite_bg as LightWhite_bg
import com.galsavik.translation.theme.lightYellow_bg as LightYellow_bg
import com.galsavik.translation.ui.chat.helper.CallHistoryView
import com.galsavik.translation.ui.chat.helper.DeletedMessageView
import android.os.Build
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.derivedStateOf
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import coil.size.Size
import com.galsavik.translation.localdb.chat.model.RealmChatMessage
import com.galsavik.translation.theme.darkYellow60
import com.galsavik.translation.theme.pinkLightHigh
import com.galsavik.translation.ui.chat.viewmodel.LoadingState
import com.galsavik.translation.util.JioTranslateUiKitSingleton

/**
 * Draws the audio part of a bubble: a play control, a wave image, the timestamp with optional
 * playback duration, and then either the original or the translated text. Its Rows are emitted
 * without a container of their own, so they stack inside the caller's Column (MessageView's
 * bubble). Play, loading and pause visuals depend on whether the shared play state refers to this
 * messageId.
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
    // Chooses the play control's drawable. Loading and pause icons appear only for the message
    // whose id matches the state's messageId. All other messages keep the plain play icon, so only
    // one bubble at a time shows progress. Example: if the state is ChatAudioPlaying for id "b",
    // bubble "b" shows ic_blue_pause and bubble "a" shows play_button.
    fun getPlayButton(): Int {
        return when (chatAudioPlayState) {
            is ChatAudioInitial -> {
                R.drawable.play_button
            }
            is ChatAudioLoading -> {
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
    // The duration is non-null only while this exact message is playing. It stays null for any
    // other state, or while a different message plays.
    val duration = if (chatAudioPlayState is ChatAudioPlaying) {
        if (messageId == chatAudioPlayState.messageId) {
            chatAudioPlayState.duration
        } else
            null
    } else
        null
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
        // The weighted Spacer pushes the duration to the end of the row. When nothing is playing
        // for this message, the timestamp is shown alone.
        if (chatAudioPlayState is ChatAudioPlaying && duration != null) {
            Spacer(modifier = Modifier.weight(1f))
            Text(duration, color = DarkYellow60, fontSize = 12.sp)
        }
    }
    // MessageView passes isOutgoing as showReadMore, so outgoing bubbles always show the original
    // chatMessage. Incoming bubbles fall through to the next branch.
    if (showReadMore) {
        Spacer(modifier = Modifier.height(8.dp))
        ReadMoreText(
            chatMessage.orEmpty(),
            isCollapsed = 4,
            showLess = LocalizationManager.getLocalizedString("show_less"),
            readMore = LocalizationManager.getLocalizedString("read_more"),
            true,
            false
        )
        Spacer(Modifier.width(5.dp))
    } else if ((chatAudioPlayState is ChatAudioPlaying && messageId == chatAudioPlayState.messageId) || !translatedText.isNullOrEmpty()) {
        Spacer(modifier = Modifier.height(8.dp))
        ReadMoreText(
            translatedText.orEmpty(),
            isCollapsed = 4,
            showLess = LocalizationManager.getLocalizedString("show_less"),
            readMore = LocalizationManager.getLocalizedString("read_more"),
            true,
            false
        )
        Spacer(Modifier.width(5.dp))
    }
}

/**
 * Chat screen: wires its view model, state and the permission and error dialogs.
 */
@Composable
fun ChatScreen(
    state: RevealCanvasState = rememberRevealCanvasState(),
    model: ChatViewModel = viewModel(factory = ChatViewModelFactory(appNavigator = JioTranslationUiKit.appModule.appNavigator, chatMessageRepository = JioTranslationUiKit.repositoryModule.chatMessageRepository, preferenceHelper = JioTranslationUiKit.preferencesModule.jtPreferenceHelper, webSocketManager = JioTranslationUiKit.coreSocketModule.coreJtWebSocketManager, callHelper = JioTranslationUiKit.jtCallHelper.callHelper, jioTranslate = JioTranslationUiKit.jioTranslate, contactRepository = JioTranslationUiKit.repositoryModule.contactRepository, firebaseAnalyticsManager = JioTranslationUiKit.firebaseAnalyticsManager, translationLimitHelper = JioTranslationUiKit.jtTranslationLimitHelper.translationLimitHelper))
) {
    // The host view is kept so keepScreenOn can be cleared on pause and on dispose.
    val chatView = LocalView.current
    val context = LocalContext.current
    // Starts as null, so no toast is shown until the view model emits an error message.
    val error by model.errorMessage.collectAsState(null)
    val networkStatus = model.networkStatus.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    val revealState = rememberRevealState()
    val userState = model.userState.collectAsState()
    val showProErrorPopup by model.showProError.collectAsState(false)
    val showProVoiceErrorPopup by model.showProVoiceError.collectAsState(false)
    val showProCallError by model.showProCallError.collectAsState(false)
    // Written from inside ChatRevealContent once the header is measured, in pixels. The pro popups
    // read it to sit just below that header.
    var header5Height = remember { mutableIntStateOf(0) }
    // The y offset is the header height plus 16dp converted to pixels. Example: a 200px header at
    // density 2.5 gives 200 + 40 = 240. Before the header is measured the height is 0, so the
    // popup sits 16dp from the top.
    val popUpPosition = IntOffset(0, header5Height.intValue + with(HelperClass) { context.dpToPx(16f) }.toInt())
    // The first value means the options sheet is visible and the second means copy is offered.
    // Every dismiss path resets both to false.
    var showBottomSheet = remember { mutableStateOf(Pair(false, false)) }
    // This is the message the options sheet acts on. It is set by the content lambda before the
    // sheet opens, and copy and delete do nothing when it is null.
    var selectedMessageForMenu = remember { mutableStateOf<RealmChatMessage?>(null) }
    var messageSelection = model.showMessageSelection.collectAsState()
    var showDeleteBottomSheet = remember { mutableStateOf(false) }
    // Error Toast
    error?.let { errorMessage ->
        ImageToastDialog(
            message = errorMessage,
            onDismiss = { model.dismissError() }
        )
    }
    // The three pro popups share the same offset and are driven by separate view-model flags. Each
    // dismiss clears only its own flag.
    if (showProErrorPopup) {
        ProUserError(
            offset = popUpPosition,
            errorText = LocalizationManager.getLocalizedString("error_pro_message"),
            onDismissRequest = {
                model.hideProError()
            }
        )
    }
    if (showProVoiceErrorPopup) {
        ProUserError(
            offset = popUpPosition,
            errorText = LocalizationManager.getLocalizedString("error_pro_voice_message"),
            onDismissRequest = {
                model.hideProVoiceError()
            }
        )
    }
    if (showProCallError) {
        ProUserError(
            offset = popUpPosition,
            errorText = LocalizationManager.getLocalizedString("error_pro_calls"),
            onDismissRequest = {
                model.hideProCallError()
            }
        )
    }
    if (showBottomSheet.value.first) {
        MessageOptionsBottomSheet(
            canCopy = showBottomSheet.value.second,
            onDismiss = remember { { showBottomSheet.value = Pair(false, false) } },
            onCopy = {
                selectedMessageForMenu.value?.let {
                    // Copies the selected message's content through copyToClipboard, using the
                    // composition's context.
                    copyToClipboard(context, it)
                }

                showBottomSheet.value = Pair(false, false)
            },
            onDelete = {
                selectedMessageForMenu.value?.let {
                    // Delete from the options sheet does not delete anything. It toggles the
                    // message id into the view model's selection, and the actual removal happens
                    // later through the delete sheet.
                    model.toggleMessageSelection(it.id)
                }

                showBottomSheet.value = Pair(false, false)
            }
        )
    }
    // The "delete for everyone" choice is offered only when no incoming message is in the
    // selection, as computed by hasSelectedIncomingMessages at composition time.
    if (showDeleteBottomSheet.value) {
        DeleteMessageBottomSheet(
            onDismiss = remember {
                {
                    showDeleteBottomSheet.value = false
                }
            },
            onDeleteAll = {
                model.deleteSelectedMessagesForEveryone()
                showDeleteBottomSheet.value = false
            },
            onDelete = {
                model.deleteSelectedMessages()
                showDeleteBottomSheet.value = false
            },
            deleteForEveryone = !model.hasSelectedIncomingMessages()
        )
    }

    // Retry pending sends whenever the network status changes
    LaunchedEffect(networkStatus.value) {
        // The effect is keyed on the network value, so it runs on first composition and again
        // after every change of status.
        model.handleSendMessageAction()
    }

    // On resume, pending translations are reloaded. On pause, the draft is saved, the screen-on
    // flag is cleared and the reveal overlay is hidden. Dispose clears the screen-on flag again so
    // it never outlives the screen.
    ComposableLifecycle(onEvent = { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> model.loadPendingTranslations()
            Lifecycle.Event.ON_PAUSE -> {
                model.saveDraftMessage()
                chatView.keepScreenOn = false
                // hide() is a suspend call, so it is launched in the remembered scope instead of
                // being called directly from the lifecycle callback.
                coroutineScope.launch {
                    revealState.hide()
                }
            }
            else -> Unit
        }
    }, onDispose = {
        chatView.keepScreenOn = false
    })

    // Back presses are routed to the view model instead of the default back behaviour.
    BackHandler { model.onBackPressed() }
    LaunchedEffect(Unit) {
        // When userState is still null the effect returns early, so revealState.hide() below is
        // skipped too. Because the key is Unit, this runs only once and does not retry when the
        // user arrives later.
        model.toggleVoicePlayback(userState.value ?: return@LaunchedEffect)
        revealState.hide()
    }
    LaunchedEffect(Unit) { model.showRevealIfNeeded(revealState) }
    // Set to true when the record-audio permission is granted and to false when it is denied. It
    // is passed on to ChatRevealContent.
    var mute = remember { mutableStateOf(false) }
    PermissionHelper(permissions = recordAudioPermission, onGranted = remember {
        {
            mute.value = true
        }
    }, onDenied = remember {
        {
            mute.value = false
        }
    })
    // Controls the no-internet dialog. Child content sets it through the shared state, and the
    // dialog's dismiss resets it.
    var dialogStatus = remember { mutableStateOf(false) }
    if (dialogStatus.value) {
        NoInternetDialogView(onDismiss = remember {
            {
                dialogStatus.value = false
            }
        })
    }

    // ChatRevealContent returns a lambda with a receiver, which is invoked here with the
    // BoxWithConstraints scope so the content can use the available constraints. All shared
    // MutableState holders are passed by reference, so writes inside it recompose this screen.
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        ChatRevealContent(state, revealState, coroutineScope, model, userState,
            messageSelection, dialogStatus, header5Height, networkStatus, selectedMessageForMenu,
            showBottomSheet, mute, showDeleteBottomSheet)(this)
    }
}

/**
 * Draws a centred date label between two 1dp rules. Both rules have weight 1f, so they split the
 * remaining width equally on either side of the text.
 */
@Composable
fun DateHeader(date: String) {
    Row(
        modifier = Modifier
            .padding(vertical = 16.dp)
            .fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(
            modifier = Modifier
                .weight(1f)
                .height(1.dp)
                .background(
                    color = Color(0xFFE0E0E0),
                    shape = RoundedCornerShape(250.dp)
                )
        )
        // The raw date string is formatted by HelperClass.getFormattedDate before it is shown.
        Text(
            text = HelperClass.getFormattedDate(date), modifier = Modifier.padding(horizontal = 8.dp), style = TextStyle(
                fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight(700), color = Color(0xA6000000),
            ),
        )
        Spacer(
            modifier = Modifier
                .weight(1f)
                .height(1.dp)
                .background(
                    color = Color(0xFFE0E0E0), shape = RoundedCornerShape(250.dp)
                )
        )
    }
}

/**
 * Material3 TopAppBar with back and call actions, followed by the audio language card centred
 * below it. toolbarHeight receives the bar's measured height in pixels after each layout pass.
 * While a recording is active, the call icon cancels the recording instead of starting a call.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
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
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top
    ) {
        TopAppBar(
            title = { Text(HelperClass.decode(info?.userName.orEmpty()), color = Color.White) },
            // Reports the measured toolbar height to the caller
            modifier = Modifier
                .onGloballyPositioned { toolbarHeight(it.size.height) },
            navigationIcon =  { Image(painterResource(R.drawable.ic_back), "Back", Modifier.padding(12.dp).clickableSingle { onBackClick() }) },
            actions = { Image(painterResource(R.drawable.ic_call), "Call", modifier.padding(12.dp).clickableSingle { if (isRecording) onCancel() else onCallClick() }) },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = primaryColor)
        )

        AudioLanguageCardView(
            modifier = Modifier.align(Alignment.CenterHorizontally),
        )
    }
}

/**
 * The idle input bar switches between two modes. When the message editor is shown, it has a text
 * field, a send action and a record icon. Otherwise it has a chat icon that opens the editor and a
 * full-width voice chat button. The reveal modifiers are applied only in the second mode, so they
 * attach only to the chat icon and the voice button.
 */
@Composable
fun VoiceChatInitialState(
    revealStateModifier: Modifier,
    revealStateChatMessageModifier: Modifier,
    modifier: Modifier = Modifier,
    chatViewModel: ChatViewModel,
    onVoiceChatStart: () -> Unit,
    onSendTextMessage: (String) -> Unit
) {
    // Both flows are read as Compose state, so typing and editor toggles recompose the bar.
    val messageText = chatViewModel.messageText.collectAsState()
    val showMessageEditor = chatViewModel.showMessageEditor.collectAsState()

        Row(
            modifier = modifier.padding(horizontal = 24.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (showMessageEditor.value) {
                RoundedTextField(
                    modifier = modifier.weight(1f),
                    value = messageText.value,
                    onValueChange = { text ->
                        chatViewModel.onMessageTextChange(text)
                    },
                    placeholder = "Message",
                    onSendMessage = {
                        onSendTextMessage(messageText.value)
                    }
                )

                Spacer(modifier = Modifier.width(16.dp))

                Image(
                    painter = painterResource(R.drawable.ic_record),
                    contentDescription = "image description",
                    contentScale = ContentScale.None,
                    modifier = Modifier.clickableSingle {
                        // Recording is requested through the view model's action handler and is
                        // not started directly here.
                        chatViewModel.handleChatAction(ChatAction.RecordMessageTap)
                    }
                )
            } else {
                Image(
                    painter = painterResource(R.drawable.ic_chat),
                    contentDescription = "image description",
                    contentScale = ContentScale.None,
                    modifier = revealStateChatMessageModifier.clickableSingle {
                        // Opening the text editor is also routed as an action, and the editor flag
                        // above then flips to true.
                        chatViewModel.handleChatAction(ChatAction.StartTextChatTap)
                    }
                )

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

/**
 * Shows the bar during recording: a tinted mic, the elapsed time from recordingState, five
 * animated wave images between weighted spacers, and a pulsing stop button that calls
 * onVoiceChatStopRecording.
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
        Spacer(modifier = Modifier.weight(1f))
        // This local val shadows the modifier parameter, so the wave images get only their own
        // size and padding and not the Row's modifier.
        val modifier = Modifier.size(28.dp).padding(horizontal = 0.5.dp, vertical = 0.dp)
        AudioWaveLoadingView(modifier = modifier)
        AudioWaveLoadingView(modifier = modifier)
        AudioWaveLoadingView(modifier = modifier)
        AudioWaveLoadingView(modifier = modifier)
        AudioWaveLoadingView(modifier = modifier)
        Spacer(modifier = Modifier.weight(1f))
        // Pulsating wraps the stop image, and the click is handled on the image itself.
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
 * Shows the bar after recording stops, with delete, play/pause with wave progress and elapsed
 * playback, and send controls. Every callback receives the state's speakingInputLanguage, so the
 * caller knows which language the recording was captured in.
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
            // The icon reflects isPlaying. Tapping it only reports the request, and the state must
            // change upstream for the icon to flip.
            Image(
                painter = painterResource(id = if (sendingRecordingState.isPlaying) R.drawable.pause_icon else R.drawable.ic_voice_chat_play ),
                contentDescription = "",
                modifier = Modifier.size(24.dp).clickable {
                    onVoiceChatPlayPause(sendingRecordingState.speakingInputLanguage)
                }
            )
            Spacer(modifier = Modifier.weight(1f))
            // The waves animate only while the recording is playing. How many are highlighted
            // follows blocksInProgress.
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
    recipients: List<*>,
    text: String,
    audioState: ChatAudioPlayState,
    audioText: String,
    footerText: String = "",
    onClick: () -> Unit,
    onTap: () -> Unit,
    onLongPress: () -> Unit,
    isDeleted: Boolean,
    isCallHistory: Boolean = false,
    callHistory: Triple<Int, String, String>?,
) {

    // A deleted message is drawn as a placeholder with the timestamp text, but it still receives
    // tap and long-press so it can be selected.
    if (isDeleted) {
        DeletedMessageView(
            modifier = modifier.pointerInput(Unit) {
                detectTapGestures(onTap = { onTap() }, onLongPress = { onLongPress() })
            },
            isOutgoing = true,
            timeStamp = text
        )

    } else {
        // Outgoing messages never request translated text, because showTranslated is fixed to
        // false.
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
    recipients: List<*>,
    isOutgoing: Boolean,
    text: String,
    audioState: ChatAudioPlayState,
    audioText: String,
    showTranslated: Boolean,
    footerText: String = "",
    isCallHistory: Boolean = false,
    callHistory: Triple<Int, String, String>?,
    onClick: () -> Unit,

    ) {
    // Voice bubbles are at least 200dp wide and text bubbles at least 70dp. Both are capped at
    // 230dp by requiredWidthIn below.
    val isVoiceMsg = component.isChatVoiceMessage()
    val messageWidth = if (isVoiceMsg) 200.dp else 70.dp

    // When isCallHistory is true but callHistory is null, nothing is drawn for this message.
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

        // The corner radii are Float values, so they are in pixels, not dp. The corner on the
        // sender's side stays square: bottomEnd for outgoing and bottomStart for incoming.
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
            // The text layout is used only for non-voice messages with an empty recipients list.
            // Anything else, including text with recipients, goes to the audio layout.
            if (!isVoiceMsg && recipients.isEmpty()) {
                // With showTranslated set, the translation is used when present and the original
                // text otherwise. Example: a null getTranslatedText() shows getChatTextMessage().
                val message = if (showTranslated)
                    component.getTranslatedText() ?: component.getChatTextMessage() else component.getChatTextMessage()
                Row(verticalAlignment = Alignment.CenterVertically) {
                    ReadMoreText(
                        text = message,
                        isCollapsed = 4,
                        showLess = LocalizationManager.getLocalizedString("show_less"),
                        readMore = LocalizationManager.getLocalizedString("read_more"),
                        false,
                        false
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                }

                Spacer(modifier = Modifier.height(8.dp))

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
                chatAudioPlayState = audioState,
                messageId = audioText,
                showReadMore = isOutgoing,
                timeStamp = text,
                onChatMessagePlayClick = onClick
            )
        }
        // The footer line is added under the bubble only when footerText is non-empty, so the
        // default "" adds nothing.
        if (footerText.isNotEmpty()) Text(
            text = footerText,
            fontSize = 12.sp,
            fontWeight = FontWeight.W500,
            modifier = Modifier.padding(top = 2.dp)
        )
    }
}

/**
 * Preview helper that shows only AudioLanguageCardView on a white background.
 */
@Composable
private fun ChatScreenPreview() {
    Box(modifier = Modifier.background(Color.White)) {
        AudioLanguageCardView()
    }
}

/**
 * Incoming message row. It draws either a deleted placeholder or a MessageView with isOutgoing
 * false, followed by an optional toggle between original and translated text. Tap and long-press
 * are attached to the row in both cases.
 */
@Composable
fun RemoteUserMessageView(
    modifier: Modifier,
    realmMessageComponent: RealmMessageComponent,
    userMessage: List<*>,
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
            isOutgoing = false,
            timeStamp = messageId
        )
    } else {
        // This local var shadows the parameter, so the gesture modifier is what MessageView
        // receives.
        var modifier = modifier
            .pointerInput(Unit) {
                detectTapGestures(
                    onTap = { onTap() }, onLongPress = { onLongPress() })
            }

        // The positional arguments map messageId to text, originalText to audioText, isTranslated
        // to showTranslated, hideRegionalText to isCallHistory and reaction to callHistory,
        // following MessageView's parameter order.
        MessageView(
            modifier = modifier,
            realmMessageComponent,
            userMessage,
            false,
            messageId,
            playState,
            originalText,
            isTranslated,
            "",
            hideRegionalText,
            reaction,
            onPlayState
        )
        // The toggle is shown only for text messages that have a languageSource and are not hidden
        // by hideRegionalText.
        if (!realmMessageComponent.isChatVoiceMessage() && realmMessageComponent.languageSource != null && !hideRegionalText) {
            // It is skipped when the message's source language equals the app's current translate
            // language, since there is nothing to translate.
            if (realmMessageComponent.languageSource != JioTranslateUiKitSingleton.instance.translateLanguage.languageCode) {
                // Once a translation is shown, the block offers the original. Before that, it
                // offers the translation. Both blocks receive the same translateText callback.
                if (isTranslated) {
                    ShowOriginalTextBlock(originalText, true, translateText)
                } else {
                    ShowTranslationBlock(originalText, shouldReactionView, translateText)
                }
            }
        }
    }
}


/**
 * Draws the audio_wave drawable, optionally animated and tinted. With animation on, a dedicated
 * ImageLoader registers an animated decoder. The tint is pinkLightHigh when showPurpleColor is set
 * and black otherwise.
 */
@Composable
fun AudioWaveLoadingView(
    modifier: Modifier = Modifier,
    showAnimation: Boolean = true,
    showPurpleColor: Boolean = false
) {
    val (painter, colorFilter) = if (showAnimation) {
        val context = LocalContext.current
        val imageLoader = ImageLoader.Builder(context)
            .components {
                // ImageDecoderDecoder is used on API 28 and above, and GifDecoder is used on older
                // versions.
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
        // Without animation, the painter is built without the custom loader and no tint is
        // applied.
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


/**
 * Draws four wave images, with indices 0 to 3. A wave is highlighted when its index is at most
 * blocksInProgress. Example: blocksInProgress = 1 highlights indices 0 and 1, a negative value
 * highlights none, and 3 or more highlights all four.
 */
@Composable
fun AudioWaveProgress(
    isActive: Boolean,
    recordingState: SendingRecordingState
) {
    repeat(4) {
        AudioWaveLoadingView(
            Modifier.size(24.dp).padding(horizontal = 0.5.dp),
            isActive,
            it <= recordingState.blocksInProgress
        )
    }
}


/**
 * Message list for the chat. It reads the grouped messages and play state from the view model,
 * shows a loading view only on the first empty load, and asks for the next chunk whenever the end
 * of the list becomes visible.
 */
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

    // isAtBottom is backed by derivedStateOf, so this value changes only when the answer flips,
    // not on every scroll frame.
    val atBottom = listState.isAtBottom()
    // The effect restarts on each flip of atBottom and fetches only on the transition to true. An
    // empty list counts as at the bottom, so a fetch can also happen on first composition.
    LaunchedEffect(atBottom) {
        if (atBottom) chatViewModel.fetchNextChatMessage()
    }

    val groupedMessages = chatScreenStateFlow.value.mainMessageMap
    // The loading view appears only while nothing is loaded yet. Once any messages exist, later
    // loads keep the list visible.
    if (groupedMessages.isEmpty() && chatScreenStateFlow.value.isLoading) {
        com.galsavik.translation.ui.contact.LoadingState(modifier = Modifier.fillMaxSize())
    } else {
        // reverseLayout puts index 0 at the bottom of the screen. The "last item" that isAtBottom
        // checks is therefore drawn at the top.
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(bottom = 6.dp),
            state = listState,
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 0.dp),
            reverseLayout = true
        ) {

            // ChatLazyColumnLambda returns a LazyListScope lambda, which is applied to this list's
            // scope to emit the items.
            ChatLazyColumnLambda(groupedMessages, chatViewModel, chatUserInfo, showNoInternetDialog, onMessageLongPress, shouldReactionView, onMessageChecked, chatMessagesPlayStateFlow)(this)

        }


    }
}


/**
 * A small tappable label that calls translateText. Its text key is "show_original_text" when
 * shouldReactionView is true and "show_translated_text" otherwise.
 */
@Composable
fun TextTranslationButton(
    messageId: String,
    shouldReactionView: Boolean = false,
    translateText: () -> Unit
) {
    Text(
        modifier = Modifier
            .padding(start = 4.dp, top = 2.dp).pointerInput(messageId) {
                // Keyed on messageId, so the detector restarts when the label is reused for a
                // different message.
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
    // Keyed on the list state, so a new LazyListState gets a fresh derived state.
    val atBottomState = remember(this) {
        derivedStateOf {
            val lastVisibleItem = layoutInfo.visibleItemsInfo.lastOrNull()
            // True when nothing is visible or the last visible index reaches the final item.
            // Example: with 20 items, a last visible index of 19 gives true and 18 gives false.
            lastVisibleItem == null || lastVisibleItem.index >= layoutInfo.totalItemsCount - 1
        }
    }
    return atBottomState.value
}
