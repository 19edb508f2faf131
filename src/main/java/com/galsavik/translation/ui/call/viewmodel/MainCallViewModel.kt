/*
 * Holds one call's state as StateFlows for the call screen. Socket events matched to this call,
 * the user's buttons, and the phone-call and notification signals collected in init drive it.
 * Every path that connects the call goes through started(), and every path that ends it goes
 * through finished(). Both check callType first, so duplicate signals from the socket and the
 * buttons do nothing. Speech passes through the jioTranslate SDK, and callHelper carries the call
 * events to the other side.
 */
package com.galsavik.translation.ui.call.viewmodel

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galsavik.jiotranslate.JioTranslate
import com.galsavik.jiotranslate.translate.text.event.SpeakingInputLanguage
import com.galsavik.jiotranslate.translate.text.event.TextTranslationError
import com.galsavik.jiotranslate.translate.text.event.TextTranslationState
import com.galsavik.jiotranslate.translate.text.event.TextTranslationSuccess
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.helper.call.CallHelper
import com.galsavik.translation.helper.call.CallUser
import com.galsavik.translation.navigation_utils.AppNavigator
import com.galsavik.translation.navigation_utils.Destination
import com.galsavik.translation.network.preferences.JtPreferenceHelper
import com.galsavik.translation.network.websocket.CoreJtWebSocketManager
import com.galsavik.translation.network.websocket.model.SocketChatTranslationMessageEvent
import com.galsavik.translation.network.websocket.model.SocketFinishCallEvent
import com.galsavik.translation.network.websocket.model.SocketReceivedCallAcceptEvent
import com.galsavik.translation.network.websocket.model.SocketReceivedCallRejectEvent
import com.galsavik.translation.network.websocket.model.SocketRecordEndedEvent
import com.galsavik.translation.network.websocket.model.SocketRecordStartedEvent
import com.galsavik.translation.service.OngoingCallNotificationService
import com.galsavik.translation.ui.translate.helper.model.UserGuideScreenName
import com.galsavik.translation.util.HelperClass
import com.galsavik.translation.util.JioTranslateUiKitSingleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The call route's state: the call rings out (the call request was sent before navigating here) or in, turns
 * STARTED when accepted, and ENDED when either side leaves, declines or the ring times out. While
 * STARTED the user holds to talk: the SDK turns speech into text, which goes to the other side as
 * a CHAT_MESSAGE event; the other side's messages arrive over the socket, are translated into the
 * user's language and spoken.
 */
class MainCallViewModel(
    private val appNavigator: AppNavigator,
    savedStateHandle: SavedStateHandle,
    val callHelper: CallHelper,
    val preferenceHelper: JtPreferenceHelper,
    private val webSocketManager: CoreJtWebSocketManager,
    val jioTranslate: JioTranslate,
    private val ringTimeoutMillis: Long = RING_TIMEOUT_MILLIS,
) : ViewModel() {

    /**
     * The route arguments fall back to empty when absent. Socket events, endedCalls and every
     * outgoing call event are matched by this history id.
     */
    val historyId: String = savedStateHandle.get<String>(Destination.HISTORY_ID).orEmpty()
    private val remoteUserId: String = savedStateHandle.get<String>(Destination.USER_ID_KEY).orEmpty()
    /**
     * Stays null when the route has none; the finish filter then accepts any callFinish event.
     */
    private val meetingId: String? = savedStateHandle.get<String>(Destination.CALL_MEETING_ID)

    /**
     * AppNavigatorImpl Uri-encodes the name for the route, so it is decoded here; "A%20B" becomes
     * "A B".
     */
    val remoteUser = MutableStateFlow<CallUser?>(
        CallUser(remoteUserId, Uri.decode(savedStateHandle.get<String>(Destination.USER_NAME_KEY).orEmpty()))
    )
    /**
     * Only the exact value "incoming" gives INCOMING. The "outgoing" that AppNavigatorImpl passes,
     * or a missing value, gives OUTGOING.
     */
    val callType = MutableStateFlow<CallType?>(
        if (savedStateHandle.get<String>(Destination.CALL_TYPE) == "incoming") CallType.INCOMING else CallType.OUTGOING
    )
    val isRecording = MutableStateFlow(false)
    /**
     * Set from the other side's RECORD_STARTED and RECORD_ENDED events; while it is true,
     * startRecording refuses.
     */
    val isUserSpeaking = MutableStateFlow(false)
    val audioMessage = MutableStateFlow(AudioMessage())

    /** Seconds since the call was accepted, for the timer at the top of the screen. */
    private var startedAt = 0L
    /**
     * Computed on each read. It is 0 before started() sets startedAt, otherwise whole seconds; 125
     * 900 ms after acceptance it reads 125.
     */
    val elapsedSeconds: Long get() = if (startedAt == 0L) 0 else (System.currentTimeMillis() - startedAt) / 1000

    /**
     * Read on every use, so a language change applies to the next utterance. A stored code the SDK
     * does not support falls back to the UI kit's translateLanguage.
     */
    private val ownLanguage get() = jioTranslate.getSupportedLanguage(preferenceHelper.getLanguageCode())
        ?: JioTranslateUiKitSingleton.instance.translateLanguage

    init {
        viewModelScope.launch { observeSocket() }
        // endedCalls has no replay, so only an End tap made while this collector runs arrives
        // here, and only the call with this history id is finished.
        viewModelScope.launch { OngoingCallNotificationService.endedCalls.collect { if (it == historyId) finished() } }
        // A phone (GSM) call ringing or answered takes over: the call in the app gives way.
        viewModelScope.launch {
            callHelper.phoneCallReceiver.isOnPhoneCall.collect {
                // The else belongs to the inner if. A ringing incoming call is declined and an
                // outgoing or started one is ended; an ended call, or the phone call going idle,
                // does nothing.
                if (it) if (callType.value == CallType.INCOMING) declineCall() else if (callType.value != CallType.ENDED) endCall()
            }
        }
        // Only outgoing calls get a ring timeout; an incoming call has no timer here.
        if (callType.value == CallType.OUTGOING) {
            viewModelScope.launch {
                // The delay is 45 s unless the constructor gets another value. If the call was
                // accepted meanwhile, the check below finds STARTED and does nothing.
                delay(ringTimeoutMillis)
                // Nobody answered: leaving ends the call, which the backend records as missed for the callee.
                if (callType.value == CallType.OUTGOING) endCall()
            }
        }
    }

    /**
     * Runs for the view model's lifetime. Each event is acted on only when it names this call, by
     * history id or meeting id, or comes from the remote user.
     */
    private suspend fun observeSocket(): Unit = webSocketManager.collectShareMessageFlow().collect { event ->
        when (event) {
            is SocketReceivedCallAcceptEvent -> if (event.callAcceptData.historyId == historyId &&
                event.callAcceptData.status == "accepted") started()
            is SocketReceivedCallRejectEvent -> if (event.genericEventReceivedData.historyId == historyId) finished()
            // A finish that names another meeting belongs to another call of this user.
            is SocketFinishCallEvent -> if (meetingId.isNullOrEmpty() || event.callFinishEventData.meetingId == meetingId) finished()
            is SocketRecordStartedEvent -> if (event.targetUserId == remoteUserId) isUserSpeaking.value = true
            is SocketRecordEndedEvent -> if (event.targetUserId == remoteUserId) isUserSpeaking.value = false
            is SocketChatTranslationMessageEvent -> if (event.eventData.historyId == historyId) {
                // A translated message clears the speaking indicator even without a RECORD_ENDED,
                // so the user's talk button works again.
                isUserSpeaking.value = false
                // Translation and speech run in their own coroutine, so the socket collector moves
                // on to the next event at once.
                viewModelScope.launch(Dispatchers.IO) {
                    receive(event.eventData.message.orEmpty(), event.eventData.language, event.eventData.gender)
                }
            }
            else -> {}
        }
    }

    /**
     * Both acceptCall and the socket's callAccept reach this method. The guard makes the second
     * call, or an accept after the end, do nothing, so startedAt and the notification are set only
     * once.
     */
    private fun started() {
        if (callType.value == CallType.STARTED || callType.value == CallType.ENDED) return
        startedAt = System.currentTimeMillis()
        callType.value = CallType.STARTED
        OngoingCallNotificationService.start(JioTranslationUiKit.context, historyId, remoteUser.value?.username)
    }

    /**
     * The first caller sets ENDED, clears recording, stops the notification and leaves the screen.
     * Any later caller returns at the guard, so the screen is popped once.
     */
    private suspend fun finished() {
        if (callType.value == CallType.ENDED) return
        callType.value = CallType.ENDED
        isRecording.value = false
        OngoingCallNotificationService.stop(JioTranslationUiKit.context)
        appNavigator.pop()
    }

    /** Takes the ringing call; the caller hears of it through callAccept. */
    fun acceptCall() = viewModelScope.launch(Dispatchers.IO) {
        // A false result leaves the call INCOMING, so the user can still accept or decline.
        if (callHelper.acceptCall(historyId, remoteUserId)) started()
    }

    /** Turns down the ringing call. */
    fun declineCall() = viewModelScope.launch(Dispatchers.IO) {
        // The user's full name goes with the decline, or an empty name when no profile is stored.
        // finished() runs whatever the decline's outcome.
        val user = preferenceHelper.getUserInfo()
        callHelper.declineCall(remoteUser.value ?: CallUser(remoteUserId, ""), preferenceHelper.getUserId(),
            HelperClass.getFullName(user?.name, user?.lname) ?: "", historyId) {}
        finished()
    }

    /** Hangs up (or stops ringing out); the other side gets callFinish. */
    fun displayUserGuide(): Boolean = preferenceHelper.displayTextTranslationUserGuide(UserGuideScreenName.CALL) == false

    /**
     * Stores true for the call guide; displayUserGuide is true only while the stored value is
     * exactly false.
     */
    fun setUserGuideDone() = preferenceHelper.setDisplayTextTranslationUserGuide(UserGuideScreenName.CALL, true)

    fun endCall() = viewModelScope.launch(Dispatchers.IO) {
        // A running recording is stopped first with an empty callback, so its recognised text is
        // dropped and never sent after the hang-up.
        if (isRecording.value) jioTranslate.stopTextTranslationRecording(ownLanguage, {}, false)
        callHelper.leaveAll(historyId) {}
        finished()
    }

    /** Hold to talk: only in a started call and while the other side is not speaking. */
    fun startRecording() {
        // Refused unless the call is connected, while the other side speaks, or when a recording
        // is already running. isRecording is set before the coroutine starts, so a second quick
        // press stops at this guard.
        if (callType.value != CallType.STARTED || isUserSpeaking.value || isRecording.value) return
        isRecording.value = true
        viewModelScope.launch(Dispatchers.IO) {
            // The other side is told first; its view model sets isUserSpeaking from this event and
            // keeps its own talk button off.
            callHelper.sendCallEvent("RECORD_STARTED", listOf(remoteUserId), historyId)
            jioTranslate.startTextTranslationRecording(ownLanguage, ::onSpeechState, false, "Call")
        }
    }

    /** Releasing the button: the SDK hands the recognised text to [onSpeechState]. */
    fun stopRecording() {
        if (!isRecording.value) return
        isRecording.value = false
        viewModelScope.launch(Dispatchers.IO) {
            jioTranslate.stopTextTranslationRecording(ownLanguage, ::onSpeechState, false)
            callHelper.sendCallEvent("RECORD_ENDED", listOf(remoteUserId), historyId)
        }
    }

    /**
     * With live translation, only the final text is sent, not each partial result; without it,
     * every SpeakingInputLanguage result is sent. An error clears the words shown.
     */
    fun onSpeechState(state: TextTranslationState) {
        when (state) {
            is SpeakingInputLanguage -> if (state.isFinalText || !state.isLiveTranslation) sendMessage(state.speakingText)
            is TextTranslationSuccess -> sendMessage(state.translateText)
            is TextTranslationError -> audioMessage.value = AudioMessage("", true)
            else -> {}
        }
    }

    /** Shows the user's own words and sends them, in the user's language, to the other side. */
    fun sendMessage(text: String) {
        if (text.isBlank()) return
        audioMessage.value = AudioMessage(text, true)
        viewModelScope.launch(Dispatchers.IO) {
            // The text goes untranslated, with its language code and the chosen voice gender;
            // receive on the other side translates it and picks the voice from these.
            callHelper.sendCallEvent("CHAT_MESSAGE", listOf(remoteUserId), historyId, text, ownLanguage.languageCode,
                JioTranslateUiKitSingleton.instance.selectedGender.nameCode)
        }
    }

    /** Translates the other side's words into the user's language, shows them and speaks them. */
    private suspend fun receive(message: String, languageCode: String?, gender: String?) {
        // A message in a language the SDK does not support is dropped without being shown.
        val from = jioTranslate.getSupportedLanguage(languageCode) ?: return
        val to = ownLanguage
        // When both languages match, for example hi and hi, translation is skipped. Otherwise the
        // first result of translateText is used, and a failure or null result drops the message.
        val translated = if (from.languageCode == to.languageCode) message else runCatching {
            jioTranslate.translateText(message, from, to, "Call", "Call") {}.first()
        }.getOrNull() ?: return
        audioMessage.value = AudioMessage(translated, false)
        // Only the exact gender "female" picks the female voice. Speech errors are swallowed, and
        // collect suspends until the speech flow completes.
        jioTranslate.textToSpeech(to, translated, gender == "female", "Call") {}.catch { }.collect()
    }

    companion object {
        const val RING_TIMEOUT_MILLIS = 45_000L
    }
}
