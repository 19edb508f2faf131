/*
 * Drives one chat screen from three flows. The socket collector in chatObserverJob stores this
 * thread's new messages and deletions in Realm. The Realm collector in localMessagesJob turns
 * every change of the stored thread into screenState, marks incoming messages read and starts
 * their translation. Server paging only fills Realm and tracks loading and the end of the list.
 * Sends, drafts and deletions also write to Realm, so the screen always shows the stored list.
 * Around this sit the voice recorder (voiceChatState), message playback (chatMessagePlayState) and
 * selection mode.
 */
package com.galsavik.translation.ui.chat.viewmodel

import android.net.Uri
import android.content.Context
import com.galsavik.jiotranslate.translate.SupportedLanguage
import com.galsavik.jiotranslate.translate.text.event.SpeakingInputLanguage
import com.galsavik.jiotranslate.translate.text.event.TexToSpeechSuccess
import com.galsavik.jiotranslate.translate.text.event.TextToSpeechState
import com.galsavik.jiotranslate.translate.text.event.TextToSpeechStarted
import com.galsavik.jiotranslate.translate.text.event.TextToSpeechError
import com.galsavik.jiotranslate.translate.text.event.TextToSpeechCancelError
import com.galsavik.jiotranslate.translate.text.event.TextTranslationError
import com.galsavik.jiotranslate.translate.text.event.TextTranslationState
import com.galsavik.jiotranslate.translate.text.event.TextTranslationSuccess
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.R
import com.galsavik.translation.localdb.chat.model.RealmCallDetails
import com.galsavik.translation.navigation_utils.Route
import com.galsavik.translation.network.NetworkStatus
import com.galsavik.translation.ui.chat.ChatAction
import com.galsavik.translation.util.Gender
import com.galsavik.translation.util.JioTranslateUiKitSingleton
import kotlinx.coroutines.delay
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galsavik.jiotranslate.JioTranslate
import com.galsavik.translation.helper.call.CallHelper
import com.galsavik.translation.localdb.chat.helper.toRealmChatMessage
import com.galsavik.translation.localdb.chat.model.RealmChatMessage
import com.galsavik.translation.localdb.chat.model.RealmMessageComponent
import com.galsavik.translation.navigation_utils.AppNavigator
import com.galsavik.translation.navigation_utils.Destination
import com.galsavik.translation.network.Resource
import com.galsavik.translation.network.api.chat.ChatMessageRepository
import com.galsavik.translation.network.api.chat.model.CreateConversationRequest
import com.galsavik.translation.network.api.chat.model.DeleteMessagesRequest
import com.galsavik.translation.network.api.chat.model.SendMessageComponent
import com.galsavik.translation.network.api.chat.model.SendMessageReadRequest
import com.galsavik.translation.network.api.chat.model.SendMessageRequest
import com.galsavik.translation.network.api.contact.ContactRepository
import com.galsavik.translation.network.preferences.JtPreferenceHelper
import com.galsavik.translation.network.websocket.JtWebSocketManager
import com.galsavik.translation.network.websocket.model.SocketReceivedChatMessage
import com.galsavik.translation.network.websocket.model.SocketReceivedChatMessageUpdate
import com.galsavik.translation.reveal.RevealState
import com.galsavik.translation.service.FirebaseAnalyticsManager
import com.galsavik.translation.ui.chat.model.ChatScreenState
import com.galsavik.translation.ui.translate.helper.model.ChatRevealStates
import com.galsavik.translation.ui.translate.helper.model.UserGuideScreenName
import com.galsavik.translation.ui.userguide.revealOnScreen
import com.galsavik.translation.util.HelperClass
import com.galsavik.translation.util.TranslationLimitHelper
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch

/**
 * The chat with one contact (route chat/{user_name}/{user_id}/{chat_thread_id}). A thread id of
 * "-1" means no thread exists yet: it is created first. Messages are paged from the server
 * into Realm and shown from Realm, so the socket, the pages and the own sends all reach the
 * screen the same way; each incoming message is translated into the user's language and the
 * translation stored beside it.
 */
class ChatViewModel(
    val appNavigator: AppNavigator,
    savedStateHandle: SavedStateHandle,
    val chatMessageRepository: ChatMessageRepository,
    internal val preferenceHelper: JtPreferenceHelper,
    private val webSocketManager: JtWebSocketManager,
    val callHelper: CallHelper,
    val jioTranslate: JioTranslate,
    private val contactRepository: ContactRepository,
    private val firebaseAnalyticsManager: FirebaseAnalyticsManager,
    private val translationLimitHelper: TranslationLimitHelper
) : ViewModel() {

    val repository: ChatMessageRepository get() = chatMessageRepository

    val otherUserId: String = savedStateHandle.get<String>(Destination.USER_ID_KEY).orEmpty()

    /** The server's thread id; "-1" until the thread has been created. */
    var conversationId: String = savedStateHandle.get<String>(Destination.CHAT_THREAD_ID) ?: "-1"

    /**
     * Reads conversationId on every use. Once createConversation stores the new id, paging,
     * sending, drafts and the socket filter all follow it without a restart.
     */
    val threadId: String get() = conversationId

    /**
     * The name arrives Uri-encoded from the route and is decoded once here.
     */
    private val _chatUserInfo = MutableStateFlow(
        ChatUserInfo(Uri.decode(savedStateHandle.get<String>(Destination.USER_NAME_KEY).orEmpty()), otherUserId, null)
    )
    val chatUserInfo: StateFlow<ChatUserInfo> = _chatUserInfo.asStateFlow()

    /**
     * Public and mutable, with state as its read-only view; showMessages and the paging calls
     * write to it.
     */
    val screenState = MutableStateFlow(ChatScreenState())
    val state: StateFlow<ChatScreenState> = screenState.asStateFlow()

    private val _messageText = MutableStateFlow("")
    val messageText: StateFlow<String> = _messageText.asStateFlow()

    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()

    /**
     * replay = 1 keeps the last true or false. A screen that subscribes after the limit was hit
     * still sees the dialog until resetShowProError emits false.
     */
    private val _showProError = MutableSharedFlow<Boolean>(replay = 1)
    val showProError = _showProError.asSharedFlow()

    var chatObserverJob: Job? = null
    /**
     * Also marks that the Realm collection and the draft read have started. It is never reset, so
     * they start once per view model.
     */
    private var localMessagesJob: Job? = null

    /** Message ids whose translation is running or done, so a Realm update does not start it again. */
    private val translating = Collections.synchronizedSet(HashSet<String>())


    /**
     * Creates the thread with both users as members and this user as admin, then waits for the
     * first non-loading result. On success, the new id replaces "-1" and loading starts as for an
     * existing thread. On error, only the message is set; the thread stays "-1", so sending,
     * paging and drafts stay off.
     */
    private suspend fun createConversation() {
        val me = preferenceHelper.getUserId()
        val response = chatMessageRepository.createConversation(
            CreateConversationRequest(members = listOf(me, otherUserId), admins = listOf(me))
        ).first { it !is Resource.Loading }
        when (response) {
            is Resource.Success -> {
                conversationId = response.data.id ?: ""
                fetchChatMessageFirstTimeWithThreadId()
            }
            is Resource.Error -> _errorMessage.value = response.error.message ?: "Could not start the chat"
            // Unreachable after the filter above; listed so that the when covers every Resource
            // case, as in send and deleteSelected.
            Resource.Loading -> Unit
        }
    }

    /** Loads the newest page into Realm and starts showing the thread's stored messages. */
    fun fetchChatMessageFirstTimeWithThreadId() {
        // Only the first call starts the Realm collection and the draft read; later calls only ask
        // for the newest page.
        if (localMessagesJob == null) {
            localMessagesJob = viewModelScope.launch(Dispatchers.IO) { loadLocalMessages() }
            viewModelScope.launch(Dispatchers.IO) {
                val draft = chatMessageRepository.getDraftChatMessage(threadId).first()?.messageComponent?.text
                // The draft fills the field only while the field is empty, so text typed before
                // the read finishes is kept.
                if (!draft.isNullOrEmpty() && _messageText.value.isEmpty()) _messageText.value = draft
            }
        }
        // The newest page: the messages already stored may not hold the ones sent since.
        fetchNextChatMessage(0)
    }

    /** Pages further back, from the number of messages shown so far, until the server has no more. */
    fun fetchNextChatMessage(offset: Int = screenState.value.mainMessageSize()) {
        val current = screenState.value
        // No request goes out while one is running, after the server reported no more messages, or
        // before the thread exists. isLoading is set before the coroutine starts, so a second call
        // made at once returns here.
        if (current.isLoading || current.endReached || threadId == "-1") return
        screenState.update { it.copy(isLoading = true) }
        viewModelScope.launch(Dispatchers.IO) {
            chatMessageRepository.getChatThreadMessages(threadId, offset)
                .onSuccess { page ->
                    screenState.update {
                        // Only isMoreAvailable is read from the page. A null page, or a false or
                        // null flag, sets endReached, after which this method does nothing.
                        it.copy(isLoading = false, endReached = page?.isMoreAvailable != true, error = null)
                    }
                }
                .onFailure { e -> screenState.update { it.copy(isLoading = false, error = e.message) } }
        }
    }

    /**
     * Runs for the view model's lifetime on every change of the thread's stored messages. Nulls
     * and drafts are dropped, and the rest are sorted newest first by the createdOn string and
     * shown.
     */
    private suspend fun loadLocalMessages() {
        chatMessageRepository.getLocalChatMessages(threadId).collect { list ->
            val messages = list.filterNotNull().filter { !it.isDraft }.sortedByDescending { it.createdOn.orEmpty() }
            showMessages(messages)
            // Incoming messages whose recipient entry for this user is still unread are reported
            // read in one request per emission. The collector waits for the server's answer.
            val unread = messages.filter { message ->
                message.isIncomingMessage && message.recipients.any {
                    it.userId == preferenceHelper.getUserId() && it.unread
                }
            }
            if (unread.isNotEmpty()) markRead(unread.map { it.id })
            // Untranslated incoming user messages go to translateMessage on every emission. Its
            // translating set keeps a running translation from starting twice.
            messages.filter { it.isIncomingMessage && !it.isSystemMessage && it.translatedText == null }
                .forEach { translateMessage(it) }
        }
    }

    /** Web socket events: a new message of this thread is stored and read; deletions are applied. */
    suspend fun observerChatMessage() {
        // Collected in chatObserverJob for the view model's lifetime. Events of other threads, and
        // all other event types, are ignored.
        webSocketManager.collectShareMessageFlow().collect { event ->
            if (event is SocketReceivedChatMessage) {
                val message = event.chatMessage
                if (message.conversationId.isNotEmpty() && message.conversationId == threadId) {
                    // Stored through Realm rather than shown directly, so loadLocalMessages sorts
                    // it, shows it and starts its translation; the read receipt follows.
                    chatMessageRepository.addNewMessage(message.toRealmChatMessage(preferenceHelper.getUserId())).collect()
                    sendMessageRead(threadId, message.messageId)
                }
            } else if (event is SocketReceivedChatMessageUpdate &&
                event.chatMessageUpdateData.action == "toBeDeleted" &&
                event.chatMessageUpdateData.threadId == threadId
            ) {
                // A missing id list counts as empty, so nothing changes.
                updateDeletedMessages(event.chatMessageUpdateData.messageIdsToBeUpdated.orEmpty())
            }
        }
    }

    /**
     * Waits for the first non-loading result and ignores it, so a failed receipt is not retried.
     */
    fun sendMessageRead(threadId: String, messageId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            chatMessageRepository.sendMessageRead(threadId, SendMessageReadRequest(listOf(messageId)))
                .first { it !is Resource.Loading }
        }
    }

    /**
     * Unlike sendMessageRead, this suspends in its caller, the Realm collector.
     */
    private suspend fun markRead(ids: List<String>) {
        chatMessageRepository.sendMessageRead(threadId, SendMessageReadRequest(ids)).first { it !is Resource.Loading }
    }

    fun updateDeletedMessages(messageIds: List<String>) {
        viewModelScope.launch(Dispatchers.IO) {
            // Ids are marked deleted one after another, each write finishing before the next
            // starts.
            messageIds.forEach { chatMessageRepository.updateDeletedMessage(it).collect() }
        }
    }

    fun onMessageTextChange(text: String) {
        _messageText.value = text
    }

    /**
     * Sends the typed text in the user's language. Blank text is not sent; a non-Jio user
     * past the message limit gets the pro error instead, and each sent message counts towards it.
     */
    fun handleSendMessageAction() {
        // The text is trimmed: "  hi " is sent as "hi", and spaces alone send nothing. Before the
        // thread exists nothing is sent, and the field keeps its text.
        val text = _messageText.value.trim()
        if (text.isEmpty() || threadId == "-1") return
        // The limit applies only when isNonJioUser is true.
        if (HelperClass.isNonJioUser(preferenceHelper) && translationLimitHelper.isChatMessageLimitReached()) {
            // emit suspends, hence the coroutine; with replay 1, the dialog state lasts until it
            // is reset.
            viewModelScope.launch { _showProError.emit(true) }
            return
        }
        // The field is cleared before the request; send puts the text back if the request fails.
        _messageText.value = ""
        send(SendMessageComponent(text = text, languageSource = preferenceHelper.getLanguageCode()), text)
    }

    /** Sends one message and stores it; on failure typed text goes back into the field. */
    private fun send(component: SendMessageComponent, text: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            val request = SendMessageRequest(component)
            // Only the first non-loading result is used. On success, the server's copy is stored,
            // and for a user limited by isNonJioUser the message counts towards the limit only
            // then.
            when (val sent = chatMessageRepository.sendChatMessage(threadId, request).first { it !is Resource.Loading }) {
                is Resource.Success -> {
                    chatMessageRepository.addNewMessage(sent.data.toRealmChatMessage(preferenceHelper.getUserId())).collect()
                    if (HelperClass.isNonJioUser(preferenceHelper)) translationLimitHelper.addChatMessage { }
                }
                is Resource.Error -> {
                    // Voice messages pass null text, so a failed voice send leaves the field as it
                    // was.
                    if (text != null) _messageText.value = text
                    _errorMessage.value = sent.error.message ?: "Message not sent"
                }
                Resource.Loading -> Unit
            }
        }
    }

    /** Translates an incoming message from its language into the user's and stores the result. */
    private fun translateMessage(message: RealmChatMessage) {
        // Nothing happens when the message has no component, when either language is unsupported,
        // when both languages match (the original then shows), or when the id is already in
        // translating.
        val component = message.messageComponent ?: return
        val source = jioTranslate.getSupportedLanguage(component.languageSource) ?: return
        val target = jioTranslate.getSupportedLanguage(preferenceHelper.getLanguageCode()) ?: return
        if (source.languageCode == target.languageCode || !translating.add(message.id)) return
        val messageId = message.id
        val text = component.getChatTextMessage()
        viewModelScope.launch(Dispatchers.IO) {
            // Both the callback and catch remove the id, so a failed translation can be started
            // again by loadPendingTranslations or retranslateChat. Each result is stored with the
            // target language code.
            jioTranslate.translateText(text, source, target, "Chat", "Chat", false) { translating.remove(messageId) }
                .catch { translating.remove(messageId) }
                .collect { translated ->
                    updateTranslatedData(messageId, translated, target.languageCode)
                }
        }
    }

    /**
     * Stored through Realm; the next emission of loadLocalMessages shows the translation.
     */
    suspend fun updateTranslatedData(messageId: String, translatedText: String, languageCode: String) {
        chatMessageRepository.updateTranslatedData(messageId, translatedText, languageCode).collect()
    }

    fun dismissError() {
        _errorMessage.value = null
    }

    fun resetShowProError() {
        // False is emitted rather than the replay being cleared, so a late subscriber sees no
        // dialog.
        viewModelScope.launch { _showProError.emit(false) }
    }

    fun hideProError() = resetShowProError()

    fun navigationToBack() {
        viewModelScope.launch { appNavigator.navigateBack() }
    }

    fun onBackPressed() = navigationToBack()

    private val selectedIds = MutableStateFlow<Set<String>>(emptySet())

    private val _showMessageSelection = MutableStateFlow(false)
    val showMessageSelection: StateFlow<Boolean> = _showMessageSelection.asStateFlow()

    /** How many messages are selected, for the selection bar. */
    val selectedMessages: StateFlow<Int> = selectedIds.map { it.size }.stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    val totalSelectedMessages: Int get() = selectedIds.value.size

    val selectedCountFlow = MutableSharedFlow<Int>()

    fun setShowMessageSelection(show: Boolean) {
        _showMessageSelection.value = show
    }

    /** Selecting a message enters selection mode; unselecting the last one leaves it. */
    fun toggleMessageSelection(messageId: String) {
        // updateAndGet toggles in one atomic step: a selected id is removed and any other is
        // added. {a} toggled with b gives {a, b}; toggled with a, it gives {}.
        val ids = selectedIds.updateAndGet { if (messageId in it) it - messageId else it + messageId }
        _showMessageSelection.value = ids.isNotEmpty()
        // Re-applies isSelected to the shown messages so the rows redraw.
        refreshMessages()
    }

    fun resetMessageSelection() {
        selectedIds.value = emptySet()
        refreshMessages()
    }

    /** Deleting for everyone is offered only when every selected message is the user's own. */
    fun hasSelectedIncomingMessages(): Boolean {
        val ids = selectedIds.value
        // True when any selected id belongs to an incoming message among those shown.
        return screenState.value.mainMessageMap.values.flatten().any { it.id in ids && it.isIncomingMessage }
    }

    /** Deletes the selected messages for this user only, then removes them from the device. */
    fun deleteSelectedMessages() = deleteSelected(forEveryone = false)

    /**
     * Deletes the selected messages for everyone: they stay in the thread marked deleted,
     * here and, through the server's chatMessageUpdate, on the other members' devices.
     */
    fun deleteSelectedMessagesForEveryone() = deleteSelected(forEveryone = true)

    private fun deleteSelected(forEveryone: Boolean) {
        // The ids are copied before resetMessageSelection empties the set, and selection mode
        // closes before the request is made.
        val ids = selectedIds.value.toList()
        resetMessageSelection()
        _showMessageSelection.value = false
        if (ids.isEmpty()) return
        viewModelScope.launch(Dispatchers.IO) {
            // isUserSpecific is the opposite of forEveryone. After a success, deleting for
            // everyone keeps each message and marks it deleted, while deleting for this user
            // removes it from Realm. On failure only the error shows, because the selection is
            // already gone.
            val request = DeleteMessagesRequest(messageIds = ids, isUserSpecific = !forEveryone)
            when (val response = chatMessageRepository.deleteChatMessages(threadId, request).first { it !is Resource.Loading }) {
                is Resource.Success -> ids.forEach {
                    (if (forEveryone) chatMessageRepository.updateDeletedMessage(it) else chatMessageRepository.deleteChatMessage(it)).collect()
                }
                is Resource.Error -> _errorMessage.value = response.error.message ?: "Messages not deleted"
                Resource.Loading -> Unit
            }
        }
    }

    /**
     * Keeps the unsent text as the thread's one draft (blank text drops it); the chat reads it back
     * into the text field when it opens again.
     */
    fun saveDraftMessage() {
        // Text and thread are read before the coroutine starts, so the draft holds what the field
        // showed at the time of the call.
        val text = _messageText.value
        val thread = threadId
        if (thread == "-1") return
        viewModelScope.launch(Dispatchers.IO) {
            // The draft is a Realm message with the fixed id draft-<thread id> and isDraft set,
            // which loadLocalMessages filters out of the list. Blank text removes the draft.
            if (text.isBlank()) chatMessageRepository.deleteChatMessage("draft-$thread").collect()
            else chatMessageRepository.addNewMessage(RealmChatMessage().apply {
                // Inside apply, these names are the new message's properties, so threadId here is
                // the message's field, set from the local copy thread.
                id = "draft-$thread"; threadId = thread; isDraft = true
                // this.text is needed because a bare text would resolve to the local draft text,
                // not the component's property.
                messageComponent = RealmMessageComponent().apply { this.text = text }
            }).collect()
        }
    }

    // ---- What the chat screen reads besides the messages: connection, voice messages, playback ----

    val userState: StateFlow<ChatUserInfo?> get() = chatUserInfo

    /** The device's connection, from the app's connectivity callbacks. */
    val networkStatus: StateFlow<NetworkStatus> = JioTranslationUiKit.networkModule.internetHelper.networkStatus
        .stateIn(viewModelScope, SharingStarted.Eagerly, NetworkStatus.Unknown)

    private val _showProVoiceError = MutableStateFlow(false)
    val showProVoiceError: StateFlow<Boolean> = _showProVoiceError.asStateFlow()
    private val _showProCallError = MutableStateFlow(false)
    val showProCallError: StateFlow<Boolean> = _showProCallError.asStateFlow()

    /** The chat guide (voice message and call buttons) shows until a tap on it is stored. */
    suspend fun showRevealIfNeeded(revealState: RevealState) {
        // Only a stored false shows the reveal; once setUserGuideDone stores true, it is skipped.
        if (preferenceHelper.displayTextTranslationUserGuide(UserGuideScreenName.CHAT) == false) {
            revealState.revealOnScreen(ChatRevealStates.entries)
        }
    }

    fun setUserGuideDone() = preferenceHelper.setDisplayTextTranslationUserGuide(UserGuideScreenName.CHAT, true)

    fun hideProVoiceError() { _showProVoiceError.value = false }
    fun hideProCallError() { _showProCallError.value = false }

    /** False shows the voice button, true the text field; the two icons of the bottom bar swap them. */
    private val _showMessageEditor = MutableStateFlow(false)
    val showMessageEditor: StateFlow<Boolean> = _showMessageEditor.asStateFlow()

    fun handleChatAction(action: ChatAction) {
        // StartTextChatTap shows the text field, and RecordMessageTap shows the voice button.
        _showMessageEditor.value = action == ChatAction.StartTextChatTap
    }

    /**
     * Moves from Initial to Recording (with the elapsed time), to Loading while the SDK finishes,
     * to SendingRecording (with the recognised text), then back to Initial on send, cancel or
     * error.
     */
    val voiceChatState = MutableStateFlow<VoiceChatState>(InitialState)
    var recordingTickJob: Job? = null
    /**
     * Read on each use. It is null when the SDK does not support the stored language code, and
     * then no recording starts.
     */
    private val recordingLanguage: SupportedLanguage?
        get() = jioTranslate.getSupportedLanguage(preferenceHelper.getLanguageCode())

    /**
     * Records a voice message in the user's language (recognised when it stops); a non-Jio user past the
     * voice limit gets the pro error instead.
     */
    fun startVoiceRecording(context: Context) {
        // An unsupported language returns with no state change and no message.
        val language = recordingLanguage ?: return
        // The limit applies only when isNonJioUser is true.
        if (HelperClass.isNonJioUser(preferenceHelper) && translationLimitHelper.isConverseTranslationLimitReached()) {
            _showProVoiceError.value = true
            return
        }
        voiceChatState.value = RecordingState(formatSeconds(0))
        recordingTickJob?.cancel()
        // Ticks once a second until cancelled; after 75 ticks it reads "01:15". A tick writes only
        // while the state is still Recording, so it never overwrites Loading or the Initial set by
        // an error.
        recordingTickJob = viewModelScope.launch {
            var seconds = 0
            while (true) {
                delay(1000)
                seconds++
                voiceChatState.update { if (it is RecordingState) RecordingState(formatSeconds(seconds)) else it }
            }
        }
        jioTranslate.startTextTranslationRecording(language, ::onRecordingState, false, "Chat")
    }

    /**
     * While recording, stops it and waits for the recognised text; once a recording is waiting to
     * be sent, drops it.
     */
    fun sendCancelVoiceRecording() {
        recordingTickJob?.cancel()
        val language = recordingLanguage
        // A running recording turns into Loading and is stopped with the same callback, which then
        // delivers the text. In every other state, any preview playback stops and the state
        // resets, which discards a pending recording.
        if (voiceChatState.value is RecordingState && language != null) {
            voiceChatState.value = LoadingState
            jioTranslate.stopTextTranslationRecording(language, ::onRecordingState, false)
        } else {
            (voiceChatState.value as? SendingRecordingState)?.speakingInputLanguage?.inputLanguage
                ?.let { jioTranslate.stopTextToSpeech(it) }
            voiceChatState.value = InitialState
        }
    }

    /**
     * Turns the SDK's report into the next voice state. Recognised or translated text moves to
     * SendingRecording; blank text or an error goes back to Initial with a message; other reports
     * change nothing.
     */
    private fun onRecordingState(state: TextTranslationState) {
        val text = when (state) {
            is SpeakingInputLanguage -> state.speakingText
            is TextTranslationSuccess -> state.translateText
            is TextTranslationError -> {
                voiceChatState.value = InitialState
                // An error whose message is "7" shows "Nothing recorded"; any other message is
                // shown as it came.
                _errorMessage.value = if (state.message == "7") "Nothing recorded" else state.message
                return
            }
            else -> return
        }
        if (text.isBlank()) {
            voiceChatState.value = InitialState
            _errorMessage.value = "Nothing recorded"
        } else {
            voiceChatState.value = SendingRecordingState(SpeakingInputLanguage(speakingText = text, inputLanguage = recordingLanguage))
        }
    }

    /** Sends the recognised text as a voice message (the message request with textVoice set). */
    fun sendVoiceRecording(input: SpeakingInputLanguage, onOffline: () -> Unit) {
        // When offline, only onOffline runs, and the recording stays pending for another try.
        if (networkStatus.value == NetworkStatus.Disconnected) return onOffline()
        input.inputLanguage?.let { jioTranslate.stopTextToSpeech(it) }
        voiceChatState.value = InitialState
        // The recording's language, or else the stored one, becomes both the text source and the
        // voice source.
        val code = input.inputLanguage?.languageCode ?: preferenceHelper.getLanguageCode()
        send(SendMessageComponent(text = input.speakingText, languageSource = code, voiceSource = code), null)
        // For a user for whom isNonJioUser is true, the converse count grows once the send has
        // been started.
        if (HelperClass.isNonJioUser(preferenceHelper)) viewModelScope.launch(Dispatchers.IO) {
            translationLimitHelper.addConverseTranslation { }
        }
    }

    /** Plays the recognised text back before it is sent, or stops it. */
    fun togglePlayback(input: SpeakingInputLanguage, onOffline: () -> Unit) {
        // Does nothing without a language or outside SendingRecording. A tap while playing stops
        // the preview; when offline, the callback runs instead; otherwise isPlaying follows the
        // speech states that speak reports.
        val language = input.inputLanguage ?: return
        val current = voiceChatState.value as? SendingRecordingState ?: return
        if (current.isPlaying) {
            jioTranslate.stopTextToSpeech(language)
            voiceChatState.value = current.copy(isPlaying = false)
            return
        }
        if (networkStatus.value == NetworkStatus.Disconnected) return onOffline()
        voiceChatState.value = current.copy(isPlaying = true)
        viewModelScope.launch(Dispatchers.IO) {
            speak(language, input.speakingText) { playing ->
                voiceChatState.update { if (it is SendingRecordingState) it.copy(isPlaying = playing) else it }
            }
        }
    }

    /**
     * Initial; Loading for the tapped message while speech prepares; Playing once it starts. Only
     * one message plays at a time.
     */
    val chatMessagePlayState = MutableStateFlow<ChatAudioPlayState>(ChatAudioInitial)
    /**
     * The language last used for playback, kept so the next tap and toggleVoicePlayback can stop
     * it.
     */
    private var playingLanguage: SupportedLanguage? = null

    /**
     * Speaks a message: an incoming one in the user's language (its translation when there is
     * one), an own one as written. A second tap on the playing message stops it.
     */
    fun playAudio(context: Context, message: RealmChatMessage, onOffline: () -> Unit) {
        val playing = chatMessagePlayState.value
        playingLanguage?.let { jioTranslate.stopTextToSpeech(it) }
        // Whatever was playing has been stopped just above. A tap on the message that is loading
        // or playing ends here: a tap on A shows Loading(A), a second tap on A resets to Initial,
        // and a tap on B stops A and loads B.
        if ((playing as? ChatAudioPlaying)?.messageId == message.id || (playing as? ChatAudioLoading)?.messageId == message.id) {
            chatMessagePlayState.value = ChatAudioInitial
            return
        }
        if (networkStatus.value == NetworkStatus.Disconnected) return onOffline()
        val component = message.messageComponent ?: return
        // Only incoming messages use their translation; own messages are spoken as written, in
        // their source language. An unsupported language ends here, after the earlier playback has
        // already stopped.
        val translated = message.translatedText.takeIf { message.isIncomingMessage }
        val language = jioTranslate.getSupportedLanguage(
            if (translated != null) message.translatedLanguage else component.languageSource
        ) ?: return
        val text = translated ?: component.getChatTextMessage()
        playingLanguage = language
        chatMessagePlayState.value = ChatAudioLoading(message.id)
        viewModelScope.launch(Dispatchers.IO) {
            speak(language, text) { started ->
                chatMessagePlayState.update {
                    // A start marks this message Playing. An end resets only while the state still
                    // belongs to this message, so a late end of A cannot clear B's Loading or
                    // Playing.
                    if (started) ChatAudioPlaying(message.id, text, null)
                    else if ((it as? ChatAudioPlaying)?.messageId == message.id || (it as? ChatAudioLoading)?.messageId == message.id) ChatAudioInitial
                    else it
                }
            }
        }
    }

    fun playAudioWithPermission(context: Context, message: RealmChatMessage, onOffline: () -> Unit) =
        playAudio(context, message, onOffline)

    /** On entering the chat nothing of another visit is still playing. */
    fun toggleVoicePlayback(info: ChatUserInfo) {
        // Stops any playback and resets the state.
        playingLanguage?.let { jioTranslate.stopTextToSpeech(it) }
        chatMessagePlayState.value = ChatAudioInitial
    }

    private suspend fun speak(language: SupportedLanguage, text: String, onPlaying: (Boolean) -> Unit) {
        // The voice gender is the UI kit's current choice. Started reports true; success, error,
        // cancel and an exception from the flow report false. collect suspends until speech
        // finishes.
        val female = JioTranslateUiKitSingleton.getInstance().selectedGender == Gender.FEMALE
        jioTranslate.textToSpeech(language, text, female, "Chat") { state: TextToSpeechState ->
            when (state) {
                is TextToSpeechStarted -> onPlaying(true)
                TexToSpeechSuccess, is TextToSpeechError, is TextToSpeechCancelError -> onPlaying(false)
                else -> {}
            }
        }.catch { onPlaying(false) }.collect()
    }

    /** Incoming messages whose ids are here show their original text instead of the translation. */
    private val originalShown = Collections.synchronizedSet(HashSet<String>())

    /** Switches a message between its translation and its original; one never translated is translated now. */
    fun retranslateChat(messageId: String, text: String) {
        // Finds the message among those shown, by id. An untranslated message is translated
        // afresh, clearing any earlier run and any original-view mark; a translated one flips
        // between translation and original through originalShown. Either way, the rows redraw.
        val message = screenState.value.mainMessageMap.values.flatten().find { it.id == messageId } ?: return
        if (message.translatedText == null) {
            translating.remove(messageId)
            originalShown.remove(messageId)
            translateMessage(message)
        } else if (!originalShown.remove(messageId)) {
            originalShown.add(messageId)
        }
        refreshMessages()
    }

    /** Translations that did not finish (offline, screen left) are started again. */
    fun loadPendingTranslations() {
        // Every shown incoming user message without a translation goes to translateMessage, which
        // skips ids that are still running.
        screenState.value.mainMessageMap.values.flatten()
            .filter { it.isIncomingMessage && !it.isSystemMessage && it.translatedText == null }
            .forEach { translateMessage(it) }
    }

    /**
     * Sets the display flags on each message, then regroups the messages by day: a createdOn that
     * begins yyyy-MM-dd gives the key dd-MM-yyyy.
     */
    private fun showMessages(messages: List<RealmChatMessage>) {
        val ids = selectedIds.value
        messages.forEach {
            // A translation shows only for an incoming message that has one and is not in
            // originalShown; isLoading marks a translation still running.
            it.showTranslated = it.isIncomingMessage && it.translatedText != null && it.id !in originalShown
            it.isSelected = it.id in ids
            it.isLoading = it.id in translating && it.translatedText == null
        }
        // count grows on every call, so the copied state never equals the previous one and
        // StateFlow emits it. This matters when the map compares equal, as after refreshMessages
        // changes only flags.
        screenState.update { state ->
            // Grouped by day as the date header reads it (dd-MM-yyyy).
            state.copy(mainMessageMap = messages.groupBy { it.createdOn.orEmpty().take(10).split('-').reversed().joinToString("-") },
                count = state.count + 1)
        }
    }

    private fun refreshMessages() = showMessages(screenState.value.mainMessageMap.values.flatten())

    /** The footer under the user's newest message: how many messages a non-Jio user has left. */
    fun getProCount(messageId: String): String {
        if (!HelperClass.isNonJioUser(preferenceHelper)) return ""
        // Messages are sorted newest first and grouping keeps that order, so the first own message
        // is the newest; only its footer shows the count.
        val newestOwn = screenState.value.mainMessageMap.values.flatten().firstOrNull { !it.isIncomingMessage }
        if (newestOwn?.id != messageId) return ""
        val limit = JioTranslateUiKitSingleton.getInstance().messageLimit ?: 5
        // The count of messages left never drops below zero: with limit 5, 3 sent gives "2/5" and
        // 7 sent gives "0/5". The limit is 5 when the UI kit sets none.
        return "${(limit - preferenceHelper.chatMessageCount).coerceAtLeast(0)}/$limit"
    }

    /** A call record's icon, title and length, as the call-history row shows it. */
    fun getCallDetails(callDetails: RealmCallDetails?, isIncoming: Boolean): Triple<Int, String, String> {
        val seconds = callDetails?.callDuration ?: 0
        // A missing record or a zero duration counts as a missed call in either direction.
        // Otherwise the direction picks the icon and title; 125 s reads "02:05".
        return when {
            seconds == 0 -> Triple(R.drawable.missed_call_message_icon, "Missed call", "")
            isIncoming -> Triple(R.drawable.incoming_call_message_icon, "Incoming call", formatSeconds(seconds))
            else -> Triple(R.drawable.outgoing_call_message_icon, "Outgoing call", formatSeconds(seconds))
        }
    }

    /** Calls the other user and opens the call screen; non-Jio users get the pro error. */
    fun startCallProcess() {
        // Calls are refused when isNonJioUser is true.
        if (HelperClass.isNonJioUser(preferenceHelper)) {
            _showProCallError.value = true
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            // A null response leaves the user on the chat. Otherwise navigate opens the call
            // screen as an outgoing call, using the response's ids.
            val response = callHelper.startCall(otherUserId) ?: return@launch
            appNavigator.navigate(Route.CallScreen(callResponse = response, recipientName = chatUserInfo.value.userName))
        }
    }

    /**
     * Minutes do not wrap into hours: 3725 s reads "62:05".
     */
    private fun formatSeconds(seconds: Int) = "%02d:%02d".format(seconds / 60, seconds % 60)

    // Last, so that every property the loading reads is set before it starts.
    init {
        chatObserverJob = viewModelScope.launch(Dispatchers.IO) { observerChatMessage() }
        viewModelScope.launch(Dispatchers.IO) {
            // A new chat creates its thread first; an existing one starts loading at once.
            if (conversationId == "-1") createConversation() else fetchChatMessageFirstTimeWithThreadId()
        }
    }

    override fun onCleared() {
        // Cancels the recording tick, the socket collector and the Realm collector before the
        // scope closes.
        recordingTickJob?.cancel()
        chatObserverJob?.cancel()
        localMessagesJob?.cancel()
        super.onCleared()
    }
}
