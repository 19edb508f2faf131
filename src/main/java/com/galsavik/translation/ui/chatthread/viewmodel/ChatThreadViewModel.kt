/*
 * Loads the user's chat threads into a state flow of display rows and turns row taps into
 * navigation or a call. fetchChatThreads waits out the repository's loading emissions and maps
 * each thread to a ChatThreadInfo with a preview, and the screen observes listOfChatThreads. The
 * call path checks HelperClass.isNonJioUser first; when that holds, it reports a refusal through
 * the showProError shared flow instead of calling. Otherwise it asks CallHelper for a call and
 * navigates to the call screen with its response.
 */
package com.galsavik.translation.ui.chatthread.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galsavik.translation.helper.call.CallHelper
import com.galsavik.translation.navigation_utils.AppNavigator
import com.galsavik.translation.navigation_utils.Route
import com.galsavik.translation.network.Resource
import com.galsavik.translation.network.api.chat.ChatMessageRepository
import com.galsavik.translation.network.preferences.JtPreferenceHelper
import com.galsavik.translation.ui.chatthread.uihelper.ChatThreadInfo
import com.galsavik.translation.ui.chatthread.uihelper.LastMessageInfo
import com.galsavik.translation.ui.chatthread.uihelper.MessageType
import com.galsavik.translation.util.HelperClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The thread list on its own: each thread with its preview line and unread count; a row
 * opens the chat, or calls the other member of a one-to-one thread.
 */
class ChatThreadViewModel(
    private val appNavigator: AppNavigator,
    private val chatMessageRepository: ChatMessageRepository,
    private val callHelper: CallHelper,
    private val preferenceHelper: JtPreferenceHelper
) : ViewModel() {

    /**
     * Null means nothing is loaded yet, while an empty list is a successful load with no threads.
     */
    private val _listOfChatThreads = MutableStateFlow<List<ChatThreadInfo>?>(null)
    val listOfChatThreads: StateFlow<List<ChatThreadInfo>?> = _listOfChatThreads.asStateFlow()

    /**
     * With no replay and no buffer, an emission reaches only collectors that are active at that
     * moment; if none are collecting, it is dropped.
     */
    private val _showProError = MutableSharedFlow<Boolean>()
    val showProError = _showProError.asSharedFlow()

    suspend fun fetchChatThreads() {
        // first with a predicate skips Loading emissions and stops collecting at the first other
        // result, so the caller suspends until the request finishes.
        val response = chatMessageRepository.getChatThreads().first { it !is Resource.Loading }
        if (response is Resource.Success) {
            // Only a Success replaces the list; any other result leaves the previous value in
            // place.
            _listOfChatThreads.value = response.data.threads.map { thread ->
                val last = thread.lastMessage
                // A voice message previews as audio; with no last message the preview is empty.
                val type = if (last?.messageComponent?.voiceSource.isNullOrEmpty()) MessageType.TEXT else MessageType.AUDIO
                // The status falls back to an empty string when there is no last message, and the
                // stored user id is passed with every row.
                ChatThreadInfo(thread, LastMessageInfo(last?.messageComponent?.text.orEmpty(), type, last?.status.orEmpty()),
                    preferenceHelper.getUserId())
            }
        }
    }

    fun navigateToChatScreen(info: ChatThreadInfo) {
        viewModelScope.launch(Dispatchers.IO) {
            // recipientRestId is the id of the single other member; when there are zero or several
            // other members, singleOrNull gives null and an empty id is sent.
            appNavigator.navigate(
                Route.ChatScreenForThread(
                    threadId = info.threadId,
                    recipientId = "",
                    recipientName = info.counterPartName,
                    recipientRestId = info.otherUserIds.singleOrNull().orEmpty(),
                    recipientProfilePic = info.counterPartProfilePic
                )
            )
        }
    }

    /** Calls are for Jio users and one-to-one threads only, as on the contact list. */
    fun startCallProcess(info: ChatThreadInfo) {
        if (HelperClass.isNonJioUser(preferenceHelper)) {
            viewModelScope.launch { _showProError.emit(true) }
            return
        }
        // Group threads and threads with no other member stop here without feedback, because
        // singleOrNull is null unless exactly one id is present.
        val otherUserId = info.otherUserIds.singleOrNull() ?: return
        viewModelScope.launch(Dispatchers.IO) {
            // A null from startCall ends the coroutine without navigating.
            val callResponse = callHelper.startCall(otherUserId) ?: return@launch
            appNavigator.navigate(Route.CallScreen(callResponse = callResponse, recipientName = info.counterPartName))
        }
    }
}
