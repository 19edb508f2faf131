/*
 * Sends a CALL_RECEIVED generic event through the service's call repository and logs the outcome.
 * The payload pairs the current user with the participant, uses the call id as history id and
 * carries the selected gender code from the UI kit singleton.
 */
package notification.fcm

import com.galsavik.translation.fcm.JtFirebaseNotificationService
import com.galsavik.translation.logger.Logger
import com.galsavik.translation.network.Resource
import com.galsavik.translation.network.api.call.model.GenericEvent
import com.galsavik.translation.network.api.call.model.GenericEventData
import com.galsavik.translation.util.JioTranslateUiKitSingleton
import kotlinx.coroutines.flow.collectLatest

class CallReceivedEventLambda(
    @JvmField val service: JtFirebaseNotificationService,
    @JvmField val participantId: String,
    @JvmField val callId: String
) {
    suspend fun invoke() {
        // The stored user id is read three times from the preference helper, filling userIds,
        // userId and ownId.
        val payload = GenericEvent(
            event = "generic",
            data = GenericEventData(
                eventType = "CALL_RECEIVED",
                userIds = listOf(
                    service.jtPreferenceHelper.getUserId(),
                    participantId
                ),
                userId = service.jtPreferenceHelper.getUserId(),
                ownId = service.jtPreferenceHelper.getUserId(),
                historyId = callId,
                gender = JioTranslateUiKitSingleton.getInstance().selectedGender.nameCode
            )
        )
        // collectLatest suspends until the returned flow completes, so invoke returns only after
        // the repository stops emitting.
        service.callRepository.callGenericEvent(payload).collectLatest { result ->
            when (result) {
                is Resource.Error -> {
                    Logger.error("MainCallViewModel", Logger.logApiError("sendCallReceived", result.errorCode, result.errorBody))
                }
                // Loading emissions are ignored; only the error and success results are logged.
                Resource.Loading -> Unit
                is Resource.Success -> {
                    Logger.info("MainCallViewModel", Logger.logInfo("sendCallReceived", "Success"))
                }
            }
        }
    }
}
