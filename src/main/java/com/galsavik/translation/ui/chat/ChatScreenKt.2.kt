package com.galsavik.translation.ui.chat

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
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
import com.galsavik.translation.ui.common.view.getRecordAudioPermission
import com.galsavik.translation.ui.helper.ProUserError
import com.galsavik.translation.util.ComposableLifecycle
import com.galsavik.translation.util.HelperClass
import com.galsavik.translation.util.ImageToastDialog
import com.galsavik.translation.util.NoInternetDialogView
import kotlinx.coroutines.launch
import unnamed.LocalizationManager

/**
 * Chat screen: wires its view model, state and the permission and error dialogs.
 */
@Composable
fun ChatScreen(
    state: RevealCanvasState = rememberRevealCanvasState(),
    model: ChatViewModel = viewModel(factory = ChatViewModelFactory(appNavigator = JioTranslationUiKit.appModule.appNavigator, chatMessageRepository = JioTranslationUiKit.repositoryModule.chatMessageRepository, jtPreferenceHelper = JioTranslationUiKit.preferencesModule.jtPreferenceHelper, coreJtWebSocketManager = JioTranslationUiKit.coreSocketModule.coreJtWebSocketManager, callHelper = JioTranslationUiKit.jtCallHelper.callHelper, jioTranslate = JioTranslationUiKit.jioTranslate, contactRepository = JioTranslationUiKit.repositoryModule.contactRepository, firebaseAnalyticsManager = JioTranslationUiKit.firebaseAnalyticsManager, translationLimitHelper = JioTranslationUiKit.jtTranslationLimitHelper.translationLimitHelper))
) {
    val chatView = LocalView.current
    val context = LocalContext.current
    val error by model.errorMessage.collectAsState(null)
    val networkStatus = model.networkStatus.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    val revealState = rememberRevealState()
    val userState = model.userState.collectAsState()
    val showProErrorPopup by model.showProError.collectAsState(false)
    val showProVoiceErrorPopup by model.showProVoiceError.collectAsState(false)
    val showProCallError by model.showProCallError.collectAsState(false)
    var header5Height = remember { mutableIntStateOf(0) }
    // The popups are placed 16dp below the measured header height. Until the header reports its
    // size, the height is 0 and the popups sit 16dp from the top.
    val popUpPosition = IntOffset(0, header5Height.intValue + HelperClass.dpToPx(context, 16f).toInt())
    // first means the options sheet is shown. second is passed on as showTranslation. Every
    // dismissal resets both values to false.
    var showBottomSheet = remember { mutableStateOf(Pair(false, false)) }
    var selectedMessageForMenu = remember { mutableStateOf<MessageInfo?>(null) }
    var messageSelection = model.showMessageSelection.collectAsState()
    var showDeleteBottomSheet = remember { mutableStateOf(false) }
    // Error Toast
    error?.let { errorMessage ->
        ImageToastDialog(
            message = errorMessage,
            onDismiss = { model.dismissError() }
        )
    }
    if (showProErrorPopup) {
        ProUserError(
            popupPosition = popUpPosition,
            errorMessage = LocalizationManager.getLocalizedString("error_pro_message"),
            onClosePopup = {
                model.hideProError()
            }
        )
    }
    if (showProVoiceErrorPopup) {
        ProUserError(
            popupPosition = popUpPosition,
            errorMessage = LocalizationManager.getLocalizedString("error_pro_voice_message"),
            onClosePopup = {
                model.hideProVoiceError()
            }
        )
    }
    if (showProCallError) {
        ProUserError(
            popupPosition = popUpPosition,
            errorMessage = LocalizationManager.getLocalizedString("error_pro_calls"),
            onClosePopup = {
                model.hideProCallError()
            }
        )
    }
    if (showBottomSheet.value.first) {
        MessageOptionsBottomSheet(
            showTranslation = showBottomSheet.value.second,
            onDismiss = remember { { showBottomSheet.value = Pair(false, false) } },
            onCopyMessage = {
                selectedMessageForMenu.value?.let {
                    // If no message is selected, nothing is copied, but the sheet still closes.
                    copyToClipboard(context, it)
                }

                showBottomSheet.value = Pair(false, false)
            },
            onDelete = {
                selectedMessageForMenu.value?.let {
                    // Delete from the options sheet only marks the message as selected. The real
                    // deletion happens later through the delete sheet, with the selection mode in
                    // between.
                    model.toggleMessageSelection(it.id)
                }

                showBottomSheet.value = Pair(false, false)
            }
        )
    }
    if (showDeleteBottomSheet.value) {
        DeleteMessageBottomSheet(
            onToggleDelete = remember {
                {
                    showDeleteBottomSheet.value = false
                }
            },
            onClickDeleteForEveryone = {
                model.deleteSelectedMessagesForEveryone()
                showDeleteBottomSheet.value = false
            },
            onClickDelete = {
                model.deleteSelectedMessages()
                showDeleteBottomSheet.value = false
            },
            isAllOutgoing = !model.hasSelectedIncomingMessages()
        )
    }

    // Retry pending sends whenever the network status changes
    LaunchedEffect(networkStatus.value) {
        model.handleSendMessageAction()
    }

    // keepScreenOn is cleared both on pause and on dispose, so leaving the screen by either path
    // never keeps the display awake.
    ComposableLifecycle(onEvent = { _, event ->
        when (event) {
            // Pending translations are reloaded on every resume, not only the first one.
            Lifecycle.Event.ON_RESUME -> model.loadPendingTranslations()
            Lifecycle.Event.ON_PAUSE -> {
                // The draft is saved on every pause, so backgrounding the app keeps the unsent
                // text.
                model.saveDraft()
                chatView.keepScreenOn = false
                coroutineScope.launch {
                    // The reveal offset is animated back to zero on pause, so a half-revealed
                    // panel is closed when the screen resumes.
                    revealState.getOffsetRevealState().animateToZeroAndAwait()
                }
            }
            else -> Unit
        }
    }, onDispose = {
        chatView.keepScreenOn = false
    })

    // Back presses go to the model instead of the default back behaviour for as long as this
    // screen is composed.
    BackHandler { model.onBackPressed() }
    // Runs once per entry into composition. If the user state is still null at that moment, the
    // effect returns early and skips both the playback toggle and the reveal reset.
    LaunchedEffect(Unit) {
        model.toggleVoicePlayback(userState.value ?: return@LaunchedEffect)
        revealState.getOffsetRevealState().animateToZeroAndAwait()
    }
    var mute = remember { mutableStateOf(false) }
    // mute is true only after all record-audio permissions are granted and false on denial. It
    // starts false until the callback fires.
    PermissionHelper(permissions = getRecordAudioPermission(), onAllGranted = remember {
        {
            mute.value = true
        }
    }, onDenied = remember {
        {
            mute.value = false
        }
    })
    // Only dismissal is wired here. The dialog is raised through the state passed to
    // ChatRevealContent.
    var dialogStatus = remember { mutableStateOf(false) }
    if (dialogStatus.value) {
        NoInternetDialogView(onDismiss = remember {
            {
                dialogStatus.value = false
            }
        })
    }

    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // The remembered state holders are passed down, so the content can change sheets,
        // selection, dialogs and header height from inside.
        ChatRevealContent(state, revealState, coroutineScope, model, userState,
            messageSelection, dialogStatus, header5Height, networkStatus, selectedMessageForMenu,
            showBottomSheet, mute, showDeleteBottomSheet)
    }
}

/**
 * Centered date label between two hairline rules that share the remaining width equally.
 */
@Composable
fun DateHeader(date: String) {
    Row(
        modifier = Modifier
            .padding(vertical = 16.dp)
            .fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
    ) {
        // With weight 1f on both spacers, the text keeps its natural width and the lines fill what
        // is left.
        Spacer(
            modifier = Modifier
                .weight(1f)
                .height(1.dp)
                .background(
                    color = Color(0xFFE0E0E0),
                    shape = RoundedCornerShape(250.dp)
                )
        )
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
