package notification.fcm

import com.galsavik.translation.fcm.JtFirebaseNotificationService
import com.galsavik.translation.logger.Logger
import com.galsavik.translation.network.Resource
import com.galsavik.translation.network.api.call.model.GenericEvent
import com.galsavik.translation.network.api.call.model.GenericEventData
import com.galsavik.translation.util.JioTranslateUiKitSingleton
import io.grpc.xds.e5_2
import kotlinx.coroutines.flow.collectLatest

class CallReceivedEventLambda(
    @JvmField val service: JtFirebaseNotificationService,
    @JvmField val participantId: String,
    @JvmField val callId: String
) {
    suspend fun invoke() {
        // The current user id fills both userId and messageId, and roomUsers is the current user
        // and the participant, in that order.
        val payload = GenericEvent(
            message = "generic",
            messageData = GenericEventData(
                type = "CALL_RECEIVED",
                roomUsers = listOf(
                    service.jtPreferenceHelper.userId,
                    participantId
                ),
                userId = service.jtPreferenceHelper.userId,
                messageId = service.jtPreferenceHelper.userId,
                callId = callId,
                gender = JioTranslateUiKitSingleton.getInstance().selectedGender.nameCode
            )
        )
        // collectLatest cancels handling of an older result when a newer one arrives, and it
        // suspends until the flow completes.
        service.callRepository.callGenericEvent(payload).collectLatest { result ->
            when (result) {
                is Resource.Error -> {
                    // Failures are only logged with their error code, not rethrown, so the caller
                    // sees no error.
                    e5_2.v(result, Logger, "sendCallReceived", result.errorCode, "MainCallViewModel")
                }
                // Loading states are ignored.
                Resource.Loading -> Unit
                is Resource.Success -> {
                    Logger.info("MainCallViewModel", Logger.logInfo("sendCallReceived", "Success"))
                }
            }
        }
    }
}
