package com.galsavik.translation.helper.call

import com.galsavik.translation.network.Resource
import com.galsavik.translation.network.api.call.CallRepository
import com.galsavik.translation.network.api.call.model.CallAcceptData
import com.galsavik.translation.network.api.call.model.CallAcceptEventRequest
import com.galsavik.translation.network.api.call.model.CallCutNotificationData
import com.galsavik.translation.network.api.call.model.CallCutNotificationEvent
import com.galsavik.translation.network.api.call.model.CallData
import com.galsavik.translation.network.api.call.model.CallEventRequest
import com.galsavik.translation.network.api.call.model.CallResponse
import com.galsavik.translation.network.api.call.model.GenericEvent
import com.galsavik.translation.network.api.call.model.GenericEventData
import com.galsavik.translation.network.api.call.model.LeaveAllRequest
import com.galsavik.translation.network.api.call.model.User
import com.galsavik.translation.network.preferences.JtPreferenceHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * The call logic shared by the screens that place, take and end calls. It holds the phone call
 * receiver so that a call in the app can see a phone call arrive.
 */
class CallHelper(
    private val callRepository: CallRepository,
    private val jtPreferenceHelper: JtPreferenceHelper,
    val phoneCallReceiver: PhoneCallReceiver,
) {

    /**
     * Rings [userId] one to one (the backend's "call" event). Returns the call's history and
     * meeting ids, or null when the request fails, so the caller only navigates on success.
     */
    suspend fun startCall(userId: String): CallResponse? {
        val owner = jtPreferenceHelper.getUserInfo()
        val request = CallEventRequest(
            event = "call",
            data = CallData(
                users = listOf(User(userId)),
                owner = jtPreferenceHelper.getUserId(),
                title = listOfNotNull(owner?.name, owner?.lname).joinToString(" "),
                isOneToOneCall = true,
                isDisconnect = "false",
                groupId = "",
                time = System.currentTimeMillis(),
                participantEndPointType = "android",
                participantEndPointName = "android",
                machineIp = "",
                roomPin = "",
                meetingId = "",
                jiomeetId = "",
                ownerPhoneNo = owner?.phoneNo ?: "",
            )
        )
        return (callRepository.callUser(request).first { it !is Resource.Loading } as? Resource.Success)?.data
    }

    /** Takes the ringing call [historyId]; the backend tells [callerId] over its socket (callAccept). */
    suspend fun acceptCall(historyId: String, callerId: String): Boolean = callRepository.callAccept(
        CallAcceptEventRequest("callAccept", CallAcceptData(listOf(callerId), jtPreferenceHelper.getUserId(), "accepted", historyId))
    ).succeeded()

    /**
     * Turns down the call [historyId] from [caller] (a CallCutNotification the caller receives as
     * `generic`); [onDone] runs whatever the answer, as it takes the ringing notification away.
     */
    suspend fun declineCall(caller: CallUser, userId: String, rejecterName: String, historyId: String, onDone: () -> Unit) {
        try {
            callRepository.callReject(CallCutNotificationEvent("generic", CallCutNotificationData("CallCutNotification",
                listOf(caller.userId), userId, userId, rejecterName, jtPreferenceHelper.getUserInfo()?.phoneNo ?: "", historyId))
            ).succeeded()
        } finally {
            onDone()
        }
    }

    /** Leaves the call [historyId]; the backend ends it and sends callFinish to the others. */
    suspend fun leaveAll(historyId: String, onDone: () -> Unit) {
        try {
            callRepository.leaveAll(LeaveAllRequest("call", false, historyId, "", null)).succeeded()
        } finally {
            onDone()
        }
    }

    /** Sends a call event (RECORD_STARTED, RECORD_ENDED, CHAT_MESSAGE, CALL_RECEIVED) to [userIds] of call [historyId]. */
    suspend fun sendCallEvent(eventType: String, userIds: List<String>, historyId: String, message: String? = null,
                              language: String? = null, gender: String? = null): Boolean {
        val userId = jtPreferenceHelper.getUserId()
        return callRepository.callGenericEvent(GenericEvent("generic", GenericEventData(eventType, userIds, userId, userId,
            historyId, message, language, gender))).succeeded()
    }

    private suspend fun Flow<Resource<*>>.succeeded() = first { it !is Resource.Loading } is Resource.Success
}
