package com.galsavik.translation.ui.recenttab.viewmodel

import android.content.Context
import android.net.Uri
import app.activity.notificationEvent
import app.call.notification.RemoveNotificationAction
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galsavik.jiotranslate.JioTranslate
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.fcm.helper.Constants
import com.galsavik.translation.fcm.model.AcceptCallNotification
import com.galsavik.translation.fcm.model.ChatMessageNotification
import com.galsavik.translation.fcm.model.MissedCallNotification
import com.galsavik.translation.navigation_utils.AppNavigator
import com.galsavik.translation.navigation_utils.Destination
import com.galsavik.translation.navigation_utils.Route
import com.galsavik.translation.network.NetworkStatus
import com.galsavik.translation.network.api.call.CallRepository
import com.galsavik.translation.network.api.chat.ChatMessageRepository
import com.galsavik.translation.network.api.contact.ContactRepository
import com.galsavik.translation.network.api.profile.ProfileRepository
import com.galsavik.translation.network.preferences.JtPreferenceHelper
import com.galsavik.translation.network.websocket.CoreJtWebSocketManager
import com.galsavik.translation.shareevent.SharedEventFlow
import com.galsavik.translation.ui.recenttab.TabItemInfo
import com.galsavik.translation.util.HelperClass
import com.galsavik.translation.util.JioTranslateUiKitSingleton
import com.galsavik.translation.util.TabName
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * State of the home pager: the tabs the remote config enabled (in JioTranslateUiKitSingleton's
 * order), the selected page, the bottom-bar badges and whether the Learn tab's engage view covers
 * the tabs. The route's select_tab / intent_action arguments pick the first page, so a missed-call
 * or chat notification opens on its tab.
 */
class RecentTabViewModel(
    private val appNavigator: AppNavigator,
    private val jtPreferenceHelper: JtPreferenceHelper,
    private val coreJtWebSocketManager: CoreJtWebSocketManager,
    private val callRepository: CallRepository,
    private val profileRepository: ProfileRepository,
    private val chatMessageRepository: ChatMessageRepository,
    private val contactRepository: ContactRepository,
    private val jioTranslate: JioTranslate,
    missedCallSharedFlowEvent: SharedEventFlow<String>,
    savedStateHandle: SavedStateHandle,
    networkStatusFlow: Flow<NetworkStatus> = emptyFlow()
) : ViewModel() {

    private val tabs: List<TabName> = JioTranslateUiKitSingleton.getInstance().getTabList()

    private val _tabTitles = MutableStateFlow(tabs.map { TabItemInfo.of(it) })
    val tabTitles: StateFlow<List<TabItemInfo>> = _tabTitles.asStateFlow()

    private val _selectedTabIndex = MutableStateFlow(initialTab(savedStateHandle))
    val selectedTabIndex: StateFlow<Int> = _selectedTabIndex.asStateFlow()

    init {
        // The signed-in home opens the app socket (a no-op while it is open): chat messages and
        // call events reach the lists and screens through it.
        coreJtWebSocketManager.initializeSocket()
        // A notification tapped while the app runs reaches the activity as a new intent, which
        // hands it on here; one that started the app comes as the route's action and payload:
        // a chat message opens its chat, a missed call the Calls tab, an accepted call the call screen.
        val atStart = notificationEvent(savedStateHandle.get<Any>(Destination.INTENT_ACTION)?.toString(),
            savedStateHandle.get<Any>(Destination.NOTIFICATION_PAYLOAD)?.toString())
        viewModelScope.launch {
            merge(listOfNotNull(atStart).asFlow(), JioTranslationUiKit.sharedFlowModule.notificationSharedFlowEvent.events).collect { event ->
                when (event) {
                    is ChatMessageNotification -> with(event.chatMessage) {
                        appNavigator.navigate(Route.ChatScreenForThread(conversationId, creatorPhoneNo.orEmpty(),
                            HelperClass.getFullName(creatorsName, creatorsLName).orEmpty(), senderId))
                    }
                    is MissedCallNotification -> _selectedTabIndex.value = tabs.indexOf(TabName.Calls)
                    // Accept on a ringing call's notification: the ringing stops and the call screen
                    // opens on the incoming call, from the caller named in the push.
                    is AcceptCallNotification -> with(event.callEvent) {
                        RemoveNotificationAction.instance()
                        appNavigator.navigateTo(Destination.CallScreen(Uri.encode(title), ownerId, "incoming", historyId, jioMeetId))
                    }
                }
            }
        }
    }

    private val _showEngageView = MutableStateFlow(false)
    val showEngageView: StateFlow<Boolean> = _showEngageView.asStateFlow()

    /** The token the engage page is opened with; read from prefs each time the Learn tab opens. */
    var engageJWTToken: String = ""
        private set

    /** True while connected; a missing status counts as connected so no error shows at start. */
    val networkStatus: StateFlow<Boolean> = networkStatusFlow
        .map { it != NetworkStatus.Disconnected }
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)

    /** Missed calls as kept in prefs, read again on every missed-call event. */
    val missedCallCount: Flow<Int> = merge(flow { emit(Unit) }, missedCallSharedFlowEvent.events.map { })
        .map { jtPreferenceHelper.getMissedCallCount() }

    /** Unread chat messages; the repository leaves out the translation-history threads. */
    val chatMessageUnreadCount: Flow<Int> = flow { emitAll(chatMessageRepository.getChatCountFlow()) }

    private fun initialTab(savedStateHandle: SavedStateHandle): Int {
        val action = savedStateHandle.get<Any>(Destination.INTENT_ACTION)?.toString()
        val byAction = when (action) {
            Constants.ACTION_MISSED_CALL -> tabs.indexOf(TabName.Calls)
            Constants.ACTION_CHAT_MESSAGE -> tabs.indexOf(TabName.Chat)
            else -> -1
        }
        if (byAction >= 0) return byAction
        val selectTab = savedStateHandle.get<Any>(Destination.SELECT_TAB)?.toString()?.toIntOrNull() ?: 0
        return selectTab.takeIf { it in tabs.indices } ?: 0
    }

    /** False until the pager first shows the selected page; see [updateSelectedTabIndex]. */
    private var pagerReachedSelection = false

    /**
     * A pager swipe: only the index follows, nothing is opened. The pager starts on page 0 and
     * reports it before it has scrolled to the route's tab, so reports are ignored until it first
     * shows the selected page; otherwise that report would undo select_tab.
     */
    fun updateSelectedTabIndex(index: Int) {
        if (!pagerReachedSelection && index != _selectedTabIndex.value) return
        pagerReachedSelection = true
        if (index in tabs.indices) _selectedTabIndex.value = index
    }

    /**
     * A tap on the bottom bar. The Learn tab opens the engage view over the tabs with the stored
     * engage token; the Calls tab clears the missed-call badge.
     */
    fun onTabSelected(context: Context, index: Int) {
        val tab = tabs.getOrNull(index) ?: return
        _selectedTabIndex.value = index
        when (tab) {
            TabName.Learn -> {
                engageJWTToken = jtPreferenceHelper.getJwtTokenEngage()
                _showEngageView.value = true
            }
            TabName.Calls -> jtPreferenceHelper.putMissedCallCount(0)
            else -> Unit
        }
    }

    /** The engage page closed (its switchTab or back): the tabs show again. */
    fun onEngageBack() {
        _showEngageView.update { false }
    }

    fun onPermissionResult(isGranted: Boolean) {
        jtPreferenceHelper.putPermissionAllowed(isGranted)
    }

    /** Offline shows the no-internet view on every tab but Learn, whose page has its own. */
    fun shouldShowNoInternetScreen(isConnected: Boolean): Boolean =
        !isConnected && tabs.getOrNull(_selectedTabIndex.value) != TabName.Learn

    fun getIsProUser(): Boolean = jtPreferenceHelper.getUserInfo()?.networkType == "jio"
}
