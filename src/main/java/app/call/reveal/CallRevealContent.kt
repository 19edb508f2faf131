/*
 * Draws the call screen as a class whose invoke renders into a RevealScope, so the end-call icon
 * and the mic button can be registered as reveal targets. Every input is a Compose state holder
 * kept in a constructor field, and invoke reads their values while composing, so the layout
 * recomposes as call type, speaking, recording and message states change. The call type picks the
 * layout: STARTED shows the end-call button, timer, hold-to-talk hint and recording controls,
 * while any other value shows the calling label and an action row. Gestures on the bottom box go
 * to PointerInputHandler and row clicks go to ActionHandler, each given the view model and shared
 * mutable state.
 */
package app.call.reveal

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galsavik.translation.R
import com.galsavik.translation.helper.call.CallUser
import com.galsavik.translation.reveal.RevealScope
import com.galsavik.translation.reveal.RevealShape
import com.galsavik.translation.reveal.RevealState
import com.galsavik.translation.ui.call.CustomActionRow
import com.galsavik.translation.ui.call.InitialRecording
import com.galsavik.translation.ui.call.PulsarRecording
import com.galsavik.translation.ui.call.StopRecording
import com.galsavik.translation.ui.call.TimerTicks
import com.galsavik.translation.ui.call.UserView
import com.galsavik.translation.ui.call.helper.getActionButtons
import com.galsavik.translation.ui.call.viewmodel.AudioMessage
import com.galsavik.translation.ui.call.viewmodel.CallType
import com.galsavik.translation.ui.call.viewmodel.MainCallViewModel
import com.galsavik.translation.ui.translate.helper.model.CallRevealStates
import com.galsavik.translation.util.HelperClass
import com.galsavik.translation.util.JioTranslateUiKitSingleton

import unnamed.LocalizationManager

/**
 * The fields hold state objects, not their values, so each read inside invoke sees the current
 * value. Of the mutable ones, dialogState is flipped here, holdToTalkState and micActiveState are
 * only handed to the handlers, and countdownState only keys an effect.
 */
class CallRevealContent(
    private val modifier: Modifier,
    private val callTypeState: State<CallType?>,
    private val dialogState: MutableState<Boolean>,
    private val viewModel: MainCallViewModel,
    private val remoteUserState: State<CallUser?>,
    private val isUserSpeakingState: State<Boolean>,
    private val audioMessageState: State<AudioMessage>,
    private val isRecordingState: State<Boolean>,
    private val context: Context,
    private val holdToTalkState: MutableState<Boolean>,
    private val micActiveState: MutableState<Boolean>,
    private val countdownState: MutableIntState,
    private val revealState: RevealState
) {
    /**
     * As an operator, an instance can be called like a composable content lambda, content(scope).
     * It must run inside composition with a RevealScope, because the revealable modifiers below
     * need that receiver.
     */
    @Composable
    operator fun invoke(scope: RevealScope) {
        // The top box and the message box split the height left after the fixed-size children in a
        // 0.6 to 2 ratio. For example, with 520dp left over, the top box gets 120dp and the
        // message box gets 400dp.
        Column(
            modifier = modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // top area with the end call button
            Box(
                modifier = Modifier
                    .weight(0.6f)
                    .fillMaxWidth()
                    .padding(16.dp)
            ) {
                // if the call is started
                if (callTypeState.value == CallType.STARTED) {
                    // end call button
                    Box(
                        modifier = Modifier
                            .size(40.dp)
                            .background(Color(0xFFE30513), CircleShape)
                            .align(Alignment.TopEnd)
                            .clickable(onClick = remember { { dialogState.value = !dialogState.value } })
                    ) {
                        // The END_CALL target is attached to the icon, not to the 40dp red
                        // clickable box around it. The tap still toggles dialogState through the
                        // outer box.
                        Icon(
                            painter = painterResource(R.drawable.ic_call_end),
                            contentDescription = "Call End",
                            tint = Color.White,
                            modifier = with(scope) {
                                // revealable can only be called with RevealScope as receiver, so
                                // with(scope) brings it into reach for this one modifier chain.
                                Modifier.revealable(
                                    CallRevealStates.END_CALL,
                                    RevealShape.Circle
                                )
                            }
                                .size(24.dp)
                                .align(Alignment.Center)
                        )
                    }
                }
            }
            // The timer exists only while the call is STARTED. TimerTicks passes the elapsed value
            // to CallTimer along with the view model.
            if (callTypeState.value == CallType.STARTED) {
                TimerTicks { elapsed ->
                    CallTimer(elapsed, viewModel)
                }
            }
            Spacer(modifier = Modifier.height(20.dp))
            // The remote user is passed as is, possibly null, so UserView decides what to show
            // when there is no user.
            UserView(remoteUserState.value)
            Spacer(modifier = Modifier.height(20.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(2f)
            ) {
                Column(
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                ) {
                    // The calling label shows for every call type except STARTED, and that
                    // includes a null call type.
                    if (callTypeState.value != CallType.STARTED) {
                        Text(
                            LocalizationManager.getLocalizedString("calling"),
                            modifier = Modifier.padding(bottom = 8.dp),
                            color = Color.White,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.W500,
                            textAlign = TextAlign.Center
                        )
                    }
                    // The name is run through HelperClass.decode and becomes an empty string when
                    // the user or username is null. While the remote user speaks, the decoded name
                    // replaces the {key} placeholder of the localized user_is_speaking string.
                    // Otherwise only the bare name is shown.
                    Text(
                        if (isUserSpeakingState.value) LocalizationManager.getLocalizedString(
                            "user_is_speaking",
                            mapOf(
                                "{key}" to remoteUserState.value?.username?.let { HelperClass.decode(it) }
                                    .orEmpty()
                            )
                        ) else remoteUserState.value?.username?.let { HelperClass.decode(it) }.orEmpty(),
                        modifier = Modifier.padding(bottom = 16.dp),
                        color = Color.White,
                        fontSize = 24.sp,
                        textAlign = TextAlign.Center
                    )
                    // Text area
                    Box(modifier = Modifier.weight(1f)) {
                        // verticalScroll lets a long message scroll inside the weighted box
                        // instead of overflowing it. Messages with isSelfMessage show in white and
                        // all others in green.
                        Text(
                            audioMessageState.value.audioMessage,
                            modifier = Modifier
                                .padding(horizontal = 32.dp, vertical = 16.dp)
                                .align(Alignment.Center)
                                .verticalScroll(rememberScrollState()),
                            color = if (audioMessageState.value.isSelfMessage) Color.White else Color(
                                0xFF10D974
                            ),
                            fontSize = 16.sp,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }
            // The hint is hidden while recording. It joins the localized hold_to_talk_in prefix
            // and a space with the target language's local name in green.
            if (callTypeState.value == CallType.STARTED && !isRecordingState.value)
                Text(text = buildAnnotatedString {
                    append(LocalizationManager.getLocalizedString("hold_to_talk_in") + " ")
                    withStyle(style = SpanStyle(color = Color(0xFF10D974))) {
                        append(JioTranslateUiKitSingleton.instance.translateLanguage.languageLocalName)
                    }
                }, modifier = Modifier.padding(bottom = 12.dp), color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.W500, textAlign = TextAlign.Center)
            // The key is Unit, so the gesture block starts once and is not restarted when the call
            // or recording state changes. It still sees current values because it is given the
            // State objects, not their values.
            Box(
                modifier = Modifier.pointerInput(Unit) {
                    // Each pointer event on the bottom control area goes to this handler, which
                    // gets the view model, the context and all the state holders it reads or
                    // writes.
                    PointerInputHandler(
                        viewModel,
                        context,
                        isUserSpeakingState,
                        isRecordingState,
                        callTypeState,
                        holdToTalkState,
                        micActiveState
                    )
                }) {
                // voice record UI with different states
                if (callTypeState.value == CallType.STARTED) {
                    // The order sets the priority: remote speech shows StopRecording even when a
                    // recording is active; otherwise an active recording shows PulsarRecording;
                    // only when both are false does the idle mic appear.
                    if (isUserSpeakingState.value) {
                        StopRecording()
                    } else {
                        if (isRecordingState.value) {
                            PulsarRecording()
                        } else {
                            // Keying on the countdown value cancels the running RecordingEffect
                            // and relaunches it each time the count changes. The effect is also
                            // cancelled when this branch leaves composition, which happens once
                            // recording starts or the remote user speaks.
                            LaunchedEffect(countdownState.intValue) {
                                RecordingEffect(revealState, viewModel)
                            }
                            // The horizontal padding widens the reveal circle beyond the
                            // mic button's bounds on both sides.
                            InitialRecording(modifier = with(scope) { Modifier.revealable(CallRevealStates.MIC_BUTTON, RevealShape.Circle, PaddingValues(horizontal = 10.dp)) })
                        }
                    }
                } else {
                    // other UI based on call state
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp, vertical = 32.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The buttons come from the current call type, null included, and every
                        // click is routed to an ActionHandler built with the view model and
                        // micActiveState.
                        CustomActionRow(
                            actionButtons = getActionButtons(
                                callTypeState.value
                            ),
                            onButtonClick = ActionHandler(viewModel, micActiveState = micActiveState)
                        )
                    }
                }
            }
        }
    }
}
