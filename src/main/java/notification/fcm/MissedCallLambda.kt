/*
 * Shows a missed call notification on the IO dispatcher, then updates the service's missed call
 * count.
 */
package notification.fcm

import com.galsavik.translation.fcm.JtFirebaseNotificationService
import com.galsavik.translation.fcm.MissedCallNotificationLambda
import com.galsavik.translation.fcm.model.MissedCallData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MissedCallLambda(
    @JvmField val service: JtFirebaseNotificationService,
    @JvmField val data: MissedCallData,
    @JvmField val payload: String
) {
    suspend fun invoke() {
        withContext(Dispatchers.IO) {
            MissedCallNotificationLambda(service, data, payload).invoke()
        }
        // This runs only after the notification step has returned, back on the caller's context.
        service.setMissedCallCount()
        // A null history id skips the shared event.
        data.historyId?.let { historyId ->
            service.sharedEventFlow.invokeEvent(historyId)
        }
    }
}
