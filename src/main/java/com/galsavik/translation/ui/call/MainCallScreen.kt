package com.galsavik.translation.ui.call

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.reveal.Reveal
import com.galsavik.translation.reveal.RevealCanvas
import com.galsavik.translation.reveal.rememberRevealCanvasState
import com.galsavik.translation.reveal.rememberRevealState
import com.galsavik.translation.ui.call.helper.ActionButton
import com.galsavik.translation.ui.call.helper.CallEndDialog
import com.galsavik.translation.ui.call.helper.RippleLoadingAnimation
import com.galsavik.translation.ui.call.helper.getActionButtons
import com.galsavik.translation.ui.call.viewmodel.CallType
import com.galsavik.translation.ui.call.viewmodel.MainCallViewModel
import com.galsavik.translation.ui.call.viewmodel.MainCallViewModelFactory
import com.galsavik.translation.ui.translate.helper.model.CallRevealStates
import com.galsavik.translation.ui.translate.helper.model.UserGuideScreenName
import com.galsavik.translation.ui.userguide.UserGuideCard
import com.galsavik.translation.ui.userguide.revealOnScreen
import com.galsavik.translation.util.clickableSingle
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.LocalizationManager

/**
 * The call route: the other user's name, where the call stands (ringing out, ringing in, the
 * talk time), the last words said on either side, and the buttons of the call state. In a started
 * call the user holds the microphone button to talk and releases it to send; the other side's
 * turn shows as "speaking". Leaving by back ends the call, as the end button does.
 */
@Composable
fun MainCallScreen(
    viewModel: MainCallViewModel = viewModel(
        factory = MainCallViewModelFactory(
            appNavigator = JioTranslationUiKit.appModule.appNavigator,
            callHelper = JioTranslationUiKit.jtCallHelper.callHelper,
            preferenceHelper = JioTranslationUiKit.preferencesModule.jtPreferenceHelper,
            webSocketManager = JioTranslationUiKit.coreSocketModule.coreJtWebSocketManager,
            jioTranslate = JioTranslationUiKit.jioTranslate
        )
    )
) {
    val user by viewModel.remoteUser.collectAsState()
    val callType by viewModel.callType.collectAsState()
    val isRecording by viewModel.isRecording.collectAsState()
    val otherSpeaking by viewModel.isUserSpeaking.collectAsState()
    val message by viewModel.audioMessage.collectAsState()
    val seconds = remember { mutableLongStateOf(0L) }
    val endDialog = remember { mutableStateOf(false) }
    if (endDialog.value) CallEndDialog({ endDialog.value = false }, { endDialog.value = false; viewModel.endCall() }, { endDialog.value = false })

    LaunchedEffect(callType) {
        while (callType == CallType.STARTED) {
            seconds.longValue = viewModel.elapsedSeconds
            delay(1000)
        }
    }
    BackHandler { if (callType == CallType.INCOMING) viewModel.declineCall() else viewModel.endCall() }

    // The guide marks the microphone and the end button once a call has started, on the first call only.
    val canvas = rememberRevealCanvasState()
    val guide = rememberRevealState()
    val scope = rememberCoroutineScope()
    LaunchedEffect(callType) {
        if (callType == CallType.STARTED && viewModel.displayUserGuide()) guide.revealOnScreen(CallRevealStates.entries)
    }
    val endGuide: (Any) -> Unit = { scope.launch { guide.hide() }; viewModel.setUserGuideDone() }

    RevealCanvas(canvas, Modifier.fillMaxSize()) {
        Reveal(canvas, onRevealableClick = endGuide, onOverlayClick = endGuide, revealState = guide,
            overlayContent = { UserGuideCard(this, it, UserGuideScreenName.CALL) }) {
            Column(
                Modifier.fillMaxSize().background(Color(0xFF0F0F0F)).padding(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(Modifier.height(48.dp))
                Text(user?.username.orEmpty(), style = TextStyle(fontSize = 28.sp, fontWeight = FontWeight(700), color = Color.White))
                Spacer(Modifier.height(8.dp))
                val status = when (callType) {
                    CallType.OUTGOING -> LocalizationManager.getLocalizedString("calling", defaultValue = "Calling…")
                    CallType.INCOMING -> LocalizationManager.getLocalizedString("incoming_call", defaultValue = "Incoming call")
                    CallType.STARTED -> if (otherSpeaking) LocalizationManager.getLocalizedString("speaking", defaultValue = "Speaking…")
                        else "%02d:%02d".format(seconds.longValue / 60, seconds.longValue % 60)
                    else -> LocalizationManager.getLocalizedString("call_ended", defaultValue = "Call ended")
                }
                Text(status, style = TextStyle(fontSize = 16.sp, color = Color.White.copy(alpha = 0.75f)))
                Spacer(Modifier.weight(1f))
                if (message.audioMessage.isNotEmpty()) {
                    Text(
                        message.audioMessage, textAlign = TextAlign.Center,
                        style = TextStyle(fontSize = 20.sp, color = if (message.isSelfMessage) Color(0xFF9CC2FF) else Color.White)
                    )
                }
                Spacer(Modifier.weight(1f))
                Row(horizontalArrangement = Arrangement.spacedBy(48.dp), verticalAlignment = Alignment.CenterVertically) {
                    getActionButtons(callType).forEach { button ->
                        when (button.action) {
                            "Hold" -> HoldToTalkButton(button, isRecording, enabled = !otherSpeaking,
                                modifier = Modifier.revealable(CallRevealStates.MIC_BUTTON),
                                onPress = viewModel::startRecording, onRelease = viewModel::stopRecording)
                            "Accept" -> CallButton(button) { viewModel.acceptCall() }
                            "Decline" -> CallButton(button) { viewModel.declineCall() }
                            else -> CallButton(button) { viewModel.endCall() }
                        }
                    }
                    // A started call's buttons hold only the microphone; hanging up stays possible.
                    if (callType == CallType.STARTED) {
                        CallButton(getActionButtons(CallType.ENDED).first(), Modifier.revealable(CallRevealStates.END_CALL)) {
                        endDialog.value = true
                    }
                    }
                }
                Spacer(Modifier.height(48.dp))
            }
        }
    }
}

/** A round button in the button's colour with its icon, and its word below; [gesture] takes the touches. */
@Composable
private fun CallButton(button: ActionButton, modifier: Modifier = Modifier, gesture: Modifier? = null, onClick: () -> Unit = {}) {
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Box(
            Modifier.size(64.dp).clip(CircleShape).background(button.color).then(gesture ?: Modifier.clickableSingle { onClick() }),
            contentAlignment = Alignment.Center
        ) { Image(painterResource(button.imageRes), contentDescription = button.text) }
        Spacer(Modifier.height(8.dp))
        Text(button.text, style = TextStyle(fontSize = 14.sp, color = Color.White))
    }
}

/**
 * The microphone: pressing starts the recording, lifting the finger (or the press being taken
 * away) stops it and sends what was said. Ripples show while recording.
 */
@Composable
private fun HoldToTalkButton(button: ActionButton, isRecording: Boolean, enabled: Boolean, modifier: Modifier, onPress: () -> Unit, onRelease: () -> Unit) {
    Box(contentAlignment = Alignment.TopCenter) {
        if (isRecording) Box(Modifier.size(64.dp)) { RippleLoadingAnimation(color = button.color) }
        CallButton(
            button.copy(color = if (enabled) button.color else Color.Gray),
            modifier,
            Modifier.pointerInput(enabled) {
                if (enabled) detectTapGestures(onPress = {
                    onPress()
                    tryAwaitRelease()
                    onRelease()
                })
            }
        )
    }
}
