/*
 * Backs the contact and chat-thread screens. It syncs phone-book contacts with the server, merges
 * them into one sorted list, loads chat threads and refetches them on socket messages, and turns
 * taps into calls or navigation. Contacts and threads live both in private lists (allContacts,
 * chatThreads) and in state flows the UI collects. A collector started in init rebuilds the
 * contact list state from allContacts whenever the search query changes.
 * syncContactAndFetchChatThread fills allContacts first, and fetchChatThreads then uses it to find
 * thread members that still need a lookup.
 */
package com.galsavik.translation.ui.contact.viewmodel

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galsavik.jiotranslate.debounce
import com.galsavik.translation.helper.call.CallHelper
import com.galsavik.translation.navigation_utils.AppNavigator
import com.galsavik.translation.navigation_utils.Route
import com.galsavik.translation.network.api.call.model.CallResponse
import com.galsavik.translation.network.api.chat.ChatMessageRepository
import com.galsavik.translation.network.api.chat.model.ChatThread
import com.galsavik.translation.network.api.contact.ContactRepository
import com.galsavik.translation.network.api.contact.model.ContactInfo
import com.galsavik.translation.network.api.contact.model.ContactSyncRequest
import com.galsavik.translation.network.Resource
import com.galsavik.translation.network.api.contact.model.SyncContact
import com.galsavik.translation.network.preferences.JtPreferenceHelper
import com.galsavik.translation.network.websocket.JtWebSocketManager
import com.galsavik.translation.network.websocket.model.SocketReceivedChatMessage
import com.galsavik.translation.service.FirebaseAnalyticsManager
import com.galsavik.translation.ui.chatthread.uihelper.ChatThreadInfo
import com.galsavik.translation.ui.chatthread.uihelper.LastMessageInfo
import com.galsavik.translation.ui.chatthread.uihelper.MessageType
import com.galsavik.translation.ui.translate.helper.model.UserGuideScreenName
import com.galsavik.translation.util.HelperClass
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Hilt supplies every collaborator, and background work runs in viewModelScope, so it stops when
 * the ViewModel is cleared.
 */
@HiltViewModel
class ContactViewModel @Inject constructor(
    private val appNavigator: AppNavigator,
    private val contactRepository: ContactRepository,
    private val callHelper: CallHelper,
    private val chatMessageRepository: ChatMessageRepository,
    private val preferenceHelper: JtPreferenceHelper,
    private val webSocketManager: JtWebSocketManager,
    private val firebaseAnalyticsManager: FirebaseAnalyticsManager
) : ViewModel() {

    /**
     * Null until the first sync publishes, so the UI can tell "not loaded" from an empty list. It
     * holds either the full merged list or a search-filtered subset.
     */
    private val _listOfAllContactInfoState = MutableStateFlow<List<AllContactInfo>?>(null)
    val listOfAllContactInfo = _listOfAllContactInfoState.asStateFlow()

    /**
     * Null until fetchChatThreads first completes; handleBackPress uses that null check to know
     * whether threads have loaded.
     */
    private val _listOfChatThreadsState = MutableStateFlow<List<ChatThreadInfo>?>(null)
    val listOfChatThreads = _listOfChatThreadsState.asStateFlow()

    /**
     * False until syncContactAndFetchChatThread finishes. clearScreenState sets it back to false,
     * and handleBackPress can set it to true again.
     */
    private val _contactScreenEnableState = MutableStateFlow<Boolean>(false)
    val isContactScreenEnable = _contactScreenEnableState.asStateFlow()

    /**
     * Each new value re-filters allContacts in the collector launched in init.
     */
    private val _searchTextQueryState = MutableStateFlow<String>("")
    val searchTextQuery = _searchTextQueryState.asStateFlow()


    /**
     * Unfiltered source for the search collector; getUnSavedContact appends to it.
     */
    private var allContacts: List<AllContactInfo> = emptyList()
    /**
     * Last fetched threads; navigateToChatScreen(AllContactInfo) searches this list for an
     * existing one-to-one thread.
     */
    private var chatThreads: List<ChatThread> = ArrayList()
    private val _loadingDialogState = MutableStateFlow<Boolean>(false)
    val isLoadingDialog = _loadingDialogState.asStateFlow()

    /**
     * Has no replay, so a true emitted while no collector is active is dropped; resetShowProError
     * emits false to clear the UI's flag.
     */
    private val _showProErrorFlow = MutableSharedFlow<Boolean>()
    val showProError = _showProErrorFlow.asSharedFlow()

    /*Delete chat thread popup list*/
    private val _deleteChatThreadBottomSheetFlow = MutableStateFlow<Boolean>(false)
    val deleteChatThreadBottomSheetState = _deleteChatThreadBottomSheetFlow.asStateFlow()

    /**
     * An empty string means no thread is selected for deletion.
     */
    private val _deleteChatThreadIdState = MutableStateFlow<String>("")
    val deleteChatThreadId = _deleteChatThreadIdState.asStateFlow()

    /**
     * Null when no swipe card is open.
     */
    private val _revealedCardIdState = MutableStateFlow<Int?>(null)
    val revealedCardId = _revealedCardIdState.asStateFlow()

    /** [revealedCardId] for the swipe rows, which take -1 for "no card open". */
    val revealedCardIndex = _revealedCardIdState.map { it ?: -1 }.stateIn(viewModelScope, SharingStarted.Eagerly, -1)

    /**
     * Kept so onCleared can cancel the socket observer.
     */
    private var launchedJob: Job? = null

    init {
        launchedJob?.let {
            it.cancel()
        }
        // observerChatMessage keeps collecting while the socket flow is active, so it needs its
        // own coroutine.
        launchedJob = viewModelScope.launch(Dispatchers.IO) { observerChatMessage() }
        viewModelScope.launch(Dispatchers.IO) {
            // Filter the contact list whenever the search query changes
            _searchTextQueryState.collect { query ->
                _listOfAllContactInfoState.value = allContacts.filter {
                    // A null name or number counts as no match, so a contact with both null is
                    // hidden even for an empty query. Names match case-insensitively, numbers as a
                    // plain substring, e.g. "98" matches "9876543210".
                    it.name?.contains(query, ignoreCase = true) == true ||
                        it.phoneNumber?.contains(query) == true
                }
            }
        }
    }

    /**
     * Callable from any thread; the toast call runs in a main-dispatcher coroutine.
     */
    fun showToastMessage(message: String) {
        viewModelScope.launch(Dispatchers.Main) {
            app.chat.jobs.showToastMessage(message)
        }
    }

    private fun dismissLoadingDialog() {
        _loadingDialogState.update { false }
    }

    /**
     * Called after a full sync and on every received socket chat message. Each call launches its
     * own coroutine, so several fetches can overlap.
     */
    private fun fetchChatThreads() {
        viewModelScope.launch(Dispatchers.IO) {
            // Skips Loading and waits for the first terminal Resource; any non-Success result
            // becomes an empty thread list instead of an error.
            chatThreads = (chatMessageRepository.getChatThreads().first { it !is Resource.Loading } as? Resource.Success)
                ?.data?.threads.orEmpty()
            // Members who are neither the current user nor already in allContacts are looked up
            // one at a time, so unknown people in threads still get contact entries.
            chatThreads.forEach { thread ->
                thread.members
                    .filter { member ->
                        member.userId != preferenceHelper.getUserId() &&
                            allContacts.none { it.id == member.userId }
                    }
                    .forEach { getUnSavedContact(it.userId) }
            }
            // Published without waiting for those lookups, so contact entries from
            // getUnSavedContact can arrive after the threads appear.
            _listOfChatThreadsState.value = chatThreads.map { thread ->
                ChatThreadInfo(chatThread = thread, lastMessageInfo = getLastMessage(thread))
            }
        }
    }

    /**
     * Builds the row summary: a call event becomes a call-type label, and anything else shows its
     * text or is marked as a voice note.
     */
    private fun getLastMessage(thread: ChatThread): LastMessageInfo {
        // A system message counts as a call only when callDetails is present; other system
        // messages fall through to the text branch.
        return if (thread.lastMessage?.type == "system" &&
            thread.lastMessage.systemComponent.callDetails != null
        ) {
            // Tells getCallType whether someone other than the current user created the call
            // message.
            val isCreatedByOtherUser = thread.lastMessage.createdBy != preferenceHelper.getUserId()
            val callType = HelperClass.getCallType(
                thread.lastMessage.systemComponent.callDetails,
                isCreatedByOtherUser
            )
            LastMessageInfo(callType, MessageType.TEXT, thread.lastMessage.status)
        } else {
            val text = thread.lastMessage?.messageComponent?.text ?: ""
            val voiceSource = thread.lastMessage?.messageComponent?.voiceSource
            // A non-empty voiceSource marks the row as AUDIO even when text is also present.
            val type = if (!voiceSource.isNullOrEmpty()) MessageType.AUDIO else MessageType.TEXT
            // A thread with no last message gets empty text, TEXT type and an empty status.
            LastMessageInfo(text, type, thread.lastMessage?.status ?: "")
        }
    }

    /**
     * A null result ends the lookup silently. Otherwise the contact is appended and the unfiltered
     * list is published, replacing any search-filtered view.
     */
    private fun getUnSavedContact(userId: String) {
        viewModelScope.launch {
            val contact = contactRepository.getContactById(userId) ?: return@launch
            allContacts = allContacts + syncContactToAllContactInfo(contact)
            _listOfAllContactInfoState.value = allContacts
        }
    }

    // ****** Search / Filter Contact Screen Data logic
    private fun mergeContactLists(
        syncContacts: List<SyncContact>,
        contacts: List<ContactInfo>
    ): List<AllContactInfo> {
        // Keyed by phone number, so each number appears once across both sources.
        val contactMap = HashMap<String, AllContactInfo>()
        for (contact in syncContacts) {
            val phoneNo = contact.phoneNo
            if (phoneNo != null) {
                // A missing full name falls back to a label built from the number, e.g.
                // "JioTranslation 5551234".
                val info = AllContactInfo(
                    HelperClass.run { contact.getFullName() } ?: "JioTranslation $phoneNo",
                    phoneNo,
                    contact.email,
                    true,
                    contact._id,
                    contact.profilePic
                )
                // When synced contacts share a number, the first one kept wins.
                contactMap.merge(phoneNo, info) { existing, _ -> existing }
            }
        }
        for (contact in contacts) {
            val phoneNo = contact.phoneNo
            if (phoneNo != null) {
                // Device contacts only fill numbers the synced list lacks, so synced data takes
                // precedence. These entries have no email or id and are marked unsynced.
                contactMap.putIfAbsent(
                    phoneNo,
                    AllContactInfo(contact.name ?: "JioTranslation $phoneNo", phoneNo, null, false)
                )
            }
        }
        // Synced contacts first, then by name, then by phone number
        return contactMap.values.sortedWith(
            compareByDescending<AllContactInfo> { it.isSyncContact }
                .thenBy { it.name }
                .thenBy { it.phoneNumber }
        ).toList()
    }

    /**
     * Only sets the query; the filtering happens in the init collector.
     */
    fun searchContact(search: String) {
        _searchTextQueryState.update { search }
    }

    /**
     * Unlike mergeContactLists, a missing name becomes an empty string, and a null phone number is
     * kept.
     */
    private fun syncContactToAllContactInfo(contact: SyncContact): AllContactInfo =
        AllContactInfo(
            contact.name ?: "",
            contact.phoneNo,
            contact.email,
            true,
            contact._id,
            contact.profilePic
        )

    /**
     * Resetting the query to "" re-runs the filter and restores every contact that has a name or
     * number.
     */
    fun clearScreenState() {
        _revealedCardIdState.update { null }
        _searchTextQueryState.update { "" }
        _contactScreenEnableState.update { false }
    }

    // It will observe on each message Received from Server
    private suspend fun observerChatMessage() {
        // Every SocketReceivedChatMessage triggers a full thread refetch rather than a local
        // update.
        webSocketManager.collectShareMessageFlow()
            .filter { it is SocketReceivedChatMessage }
            .collect { fetchChatThreads() }
    }

    fun resetShowProError() {
        viewModelScope.launch {
            _showProErrorFlow.emit(false)
        }
    }

    // ****** Contact Screen Logic



    fun startCallProcess(allContactInfo: AllContactInfo) {
        // Non-Jio users get the pro-error event, and unsynced contacts get a toast; only synced
        // contacts reach the call API.
        if (HelperClass.isNonJioUser(preferenceHelper)) {
            viewModelScope.launch {
                _showProErrorFlow.emit(true)
            }
            return
        } else if (!allContactInfo.isSyncContact) {
            showToastMessage("Not a JioMeet user")
            return
        }
        // The dialog is dismissed whether or not startCall returns a response. A null response
        // leaves the user on this screen.
        _loadingDialogState.update { true }
        viewModelScope.launch(Dispatchers.IO) {
            // A contact without an id is passed as an empty string.
            val callResponse = callHelper.startCall(allContactInfo.id ?: "")
            dismissLoadingDialog()
            if (callResponse != null) {
                navigateToCallScreen(allContactInfo, callResponse)
            }
        }

    }

    private fun navigateToCallScreen(allContactInfo: AllContactInfo, callResponse: CallResponse) {
        viewModelScope.launch(Dispatchers.IO) {
            appNavigator.navigate(
                Route.CallScreen(
                    callResponse = callResponse,
                    recipientName = allContactInfo.name
                )
            )
        }
    }


    fun navigateToChatScreen(allContactInfo: AllContactInfo) {
        // Looks for a thread whose members are exactly the current user and this contact, e.g.
        // [me, them] matches but [me, them, other] does not. A null contact id never matches a
        // real member.
        val memberIds = listOf(preferenceHelper.getUserId(), allContactInfo.id)
        val chatThreadId = chatThreads.find { thread ->
            val threadMemberIds = thread.members.map { it.userId }
            threadMemberIds.size == memberIds.size && threadMemberIds.containsAll(memberIds)
        }?.threadId

        if (!allContactInfo.isSyncContact) {
            showToastMessage("Not a JioMeet user")
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            appNavigator.navigate(
                Route.ChatScreenForThread(
                    threadId = chatThreadId ?: "-1",
                    recipientId = allContactInfo.phoneNumber ?: "",
                    recipientName = allContactInfo.name,
                    recipientRestId = allContactInfo.id ?: ""
                )
            )
        }
    }
    // ****** END

    /*Below debounced function*/
    fun navigateToChatScreen(chatThreadInfo: ChatThreadInfo) {
        // The navigation runs inside debounce's block, opening the existing thread by its id with
        // an empty recipientId.
        debounce<Unit>(
            scope = viewModelScope,
        ) {
            viewModelScope.launch(Dispatchers.IO) {
                appNavigator.navigate(
                    Route.ChatScreenForThread(
                        threadId = chatThreadInfo.threadId,
                        recipientId = "",
                        recipientName = chatThreadInfo.counterPartName,
                        recipientProfilePic = chatThreadInfo.counterPartProfilePic
                    )
                )
            }
        }.invoke(Unit)
    }

    /*On expanding Bottom Sheet Delete Chat thread*/
    fun showDeleteChatThreadBottomSheet(threadId: String) {
        // Both values are set together, so an open sheet always has a thread id to delete.
        _deleteChatThreadBottomSheetFlow.update { true }
        _deleteChatThreadIdState.update { threadId }
    }

    fun hideDeleteChatThreadBottomSheet() {
        _deleteChatThreadBottomSheetFlow.update { false }
        _deleteChatThreadIdState.update { "" }
    }

    /**
     * With isSyncContactOnly true, only contacts are refreshed and threads are not loaded.
     */
    fun syncContactAndFetchChatThread(isSyncContactOnly: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // Device contacts are synced first; the merge then combines the synced result with the
            // raw device list so unsynced numbers still appear. Without the contacts permission the
            // phone book is empty and the chat threads still load.
            val deviceContacts = contactRepository.getPhoneBookContact(true).catch { emit(emptyList()) }.first()
            // The sync result is not checked; a failed sync still goes on to fetch synced
            // contacts.
            contactRepository.syncContact(ContactSyncRequest(deviceContacts)).first { it !is Resource.Loading }
            // A non-Success result leaves syncedContacts empty, so the merge falls back to device
            // contacts only, all marked unsynced.
            val syncedContacts = (contactRepository.getSyncContact(deviceContacts).first() as? Resource.Success)?.data.orEmpty()
            allContacts = mergeContactLists(syncedContacts, deviceContacts)
            _listOfAllContactInfoState.value = allContacts
            // Enabled even when sync or lookup failed.
            _contactScreenEnableState.value = true
            if (!isSyncContactOnly) {
                fetchChatThreads()
            }
        }
    }

    companion object {
        const val TAG = "ContactViewModel"
    }

    /**
     * The guide shows only when the stored flag reads exactly false.
     */
    fun displayUserGuide(): Boolean {
        return preferenceHelper.displayTextTranslationUserGuide(UserGuideScreenName.CHAT_LIST_SCREEN) == false
    }

    fun setUserGuideDone() {
        preferenceHelper.setDisplayTextTranslationUserGuide(
            UserGuideScreenName.CHAT_LIST_SCREEN,
            true
        )
    }

    /**
     * Runs without waiting for a result, and the local thread list is not refreshed here; a later
     * fetch picks up the change.
     */
    fun deleteChatThreadId(threadId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            chatMessageRepository.deleteChatThread(threadId).first { it !is Resource.Loading }
        }
    }

    /**
     * Cancels the socket observer explicitly; other viewModelScope coroutines end when the scope
     * is cancelled.
     */
    override fun onCleared() {
        launchedJob?.let { it.cancel() }
        super.onCleared()
    }

    /**
     * Only one card id is stored, so revealing a card replaces the previously revealed one.
     */
    fun onRevealCard(cardId: Int) {
        _revealedCardIdState.value = cardId
    }

    fun onHideCard() {
        _revealedCardIdState.value = null
    }

    /**
     * Back from the contact list returns to the thread list once threads are loaded; otherwise
     * (thread list, or contacts not synced yet) it leaves the app's screen.
     */
    fun handleBackPress(activity: Activity, contactScreenEnabled: Boolean, @Suppress("UNUSED_PARAMETER") fromNavigation: Boolean) {
        // fromNavigation is ignored. When threads have loaded, back re-enables the contact screen
        // instead of finishing the activity.
        if (!contactScreenEnabled && _listOfChatThreadsState.value != null) _contactScreenEnableState.value = true
        else activity.finish()
    }

    /** The chat-list guide shows once, and only when the user has a one-to-one thread. */
    fun shouldShowTutorial(oneToOneUserIds: List<String>, onShow: () -> Unit) {
        // Any non-empty id counts; a list holding only empty strings never shows the guide.
        if (oneToOneUserIds.any { it.isNotEmpty() } && displayUserGuide()) onShow()
    }

}
