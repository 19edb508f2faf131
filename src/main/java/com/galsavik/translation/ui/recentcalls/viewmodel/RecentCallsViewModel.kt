/*
 * Keeps the Calls tab's state in flows the screen collects and runs its repository and call work
 * on viewModelScope. Loading takes the first finished result of a repository flow and maps each
 * CallDetail to a row seen from the signed-in user. Placing a call checks the Jio-only rule,
 * guards against repeats and navigates on success. Deleting removes a row locally only after the
 * backend confirms it.
 */
package com.galsavik.translation.ui.recentcalls.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galsavik.translation.helper.call.CallHelper
import com.galsavik.translation.navigation_utils.AppNavigator
import com.galsavik.translation.navigation_utils.Route
import com.galsavik.translation.network.Resource
import com.galsavik.translation.network.api.call.model.CallResponse
import com.galsavik.translation.network.api.recentcalls.RecentCallsRepository
import com.galsavik.translation.network.api.recentcalls.model.CallDetail
import com.galsavik.translation.network.api.recentcalls.model.RecentCallHistoryRequest
import com.galsavik.translation.network.preferences.JtPreferenceHelper
import com.galsavik.translation.service.FirebaseAnalyticsManager
import com.galsavik.translation.util.HelperClass
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The Calls tab: the user's recent calls by category, deleting one and calling the
 * other party back, which, as from the contact list, is for Jio users only.
 */
class RecentCallsViewModel(
    private val appNavigator: AppNavigator,
    private val recentCallsRepository: RecentCallsRepository,
    private val callHelper: CallHelper,
    private val preferenceHelper: JtPreferenceHelper,
    val callStats: FirebaseAnalyticsManager,
) : ViewModel() {

    val recentCalls = MutableStateFlow<List<RecentCallInfo>>(emptyList())
    val loadingDialogState = MutableStateFlow(false)
    val errorMessage = MutableStateFlow<String?>(null)
    /**
     * No replay: an emission reaches only collectors that are active at that moment.
     */
    val showProError = MutableSharedFlow<Boolean>()
    val showDeleteCallLogSheet = MutableStateFlow(false)
    /**
     * Holds the id chosen for deletion; hiding the sheet leaves it in place.
     */
    val deleteCallLogId = MutableStateFlow("")
    val isCardVisible = MutableStateFlow(true)
    /**
     * Set on the caller's thread before the launch and cleared on the IO dispatcher once startCall
     * returns.
     */
    var isCallInProgress = false

    /** Missed calls in the list, for the tab's badge. */
    val missedCallCount get() = recentCalls.value.count { it.callType == CallType.MISSED }

    /** Loads the first page of [category] ("all", "outgoing", "incoming", "missed"). */
    fun fetchRecentCalls(category: String = "all") = viewModelScope.launch(Dispatchers.IO) {
        // first skips Loading and then stops collecting, so only one Success or Error is handled.
        // A success replaces the whole list with the first PAGE_SIZE rows.
        when (val result = recentCallsRepository.getRecentCalls(RecentCallHistoryRequest(category, 0, PAGE_SIZE))
            .first { it !is Resource.Loading }) {
            is Resource.Success -> recentCalls.value = result.data.map { it.toInfo() }
            is Resource.Error -> showErrorMessage(result.error.message.orEmpty())
            else -> {}
        }
    }

    private fun CallDetail.toInfo(): RecentCallInfo {
        // The other party is the first member whose id is not the signed-in user's. With no such
        // member the row gets an empty userId and, if getFullName gives null, the call's title.
        val other = members.firstOrNull { it.userId != preferenceHelper.getUserId() }
        // The match ignores case; any other value, including an empty one, counts as missed.
        val type = when (typeOfCall.lowercase()) {
            "outgoing" -> CallType.OUTGOING
            "incoming" -> CallType.INCOMING
            else -> CallType.MISSED
        }
        // An empty picture URL becomes null, so it is treated like a missing one.
        return RecentCallInfo(id, other?.userId.orEmpty(), HelperClass.getFullName(other?.name, other?.lName) ?: title.orEmpty(),
            other?.imageMeta?.profilePic?.takeIf { it.isNotEmpty() }, type, time(startMeeting))
    }

    /**
     * Reads the first 19 characters as UTC, which drops fractional seconds and any zone suffix,
     * and formats them in the device's zone and locale. Input that fails to parse is shown as
     * received.
     */
    private fun time(iso: String) = runCatching {
        val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }
        SimpleDateFormat("dd MMM, hh:mm a", Locale.getDefault()).format(parser.parse(iso.take(19)) ?: Date())
    }.getOrDefault(iso)

    /** Calls the row's other party back, as the contact list does. */
    fun startCallProcess(info: RecentCallInfo) {
        if (HelperClass.isNonJioUser(preferenceHelper)) {
            viewModelScope.launch { showProError.emit(true) }
            return
        }
        // A second tap while the first call is still being set up is ignored.
        if (isCallInProgress) return
        isCallInProgress = true
        loadingDialogState.value = true
        viewModelScope.launch(Dispatchers.IO) {
            val response = callHelper.startCall(info.userId)
            dismissLoadingDialog()
            isCallInProgress = false
            // Records the attempt whatever its result, with a flag for whether startCall returned
            // a response.
            callStats.numberOfVoiceMade(response != null)
            if (response != null) navigateToCallScreen(info, response)
        }
    }

    suspend fun navigateToCallScreen(info: RecentCallInfo, response: CallResponse) =
        appNavigator.navigate(Route.CallScreen(callResponse = response, recipientName = info.name))

    fun dismissLoadingDialog() = loadingDialogState.update { false }

    fun showErrorMessage(message: String) {
        errorMessage.value = message
    }

    fun onHideCard() {
        isCardVisible.value = false
    }

    fun showDeleteCallLogBottomSheet(historyId: String) {
        deleteCallLogId.value = historyId
        showDeleteCallLogSheet.value = true
    }

    fun hideDeleteCallLogBottomSheet() {
        showDeleteCallLogSheet.value = false
    }

    /** Removes the row from the user's list; the other party keeps theirs. */
    fun deleteCallLog(historyId: String) = viewModelScope.launch(Dispatchers.IO) {
        // On error the list is left unchanged and no message is set.
        if (recentCallsRepository.deleteCallLog(historyId).first { it !is Resource.Loading } is Resource.Success) {
            recentCalls.update { calls -> calls.filterNot { it.historyId == historyId } }
        }
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
