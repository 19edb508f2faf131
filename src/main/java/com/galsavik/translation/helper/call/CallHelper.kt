package com.galsavik.translation.helper.call

import com.galsavik.translation.network.Resource
import com.galsavik.translation.network.api.call.CallRepository
import com.galsavik.translation.network.api.call.model.CallData
import com.galsavik.translation.network.api.call.model.CallEventRequest
import com.galsavik.translation.network.api.call.model.CallResponse
import com.galsavik.translation.network.api.call.model.User
import com.galsavik.translation.network.preferences.JtPreferenceHelper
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
}
