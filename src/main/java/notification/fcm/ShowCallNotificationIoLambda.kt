/*
 * Shows an incoming call notification on the IO dispatcher. The caller's name is the contact name
 * looked up by the event's owner id, or the event's owner field when that lookup returns null.
 */
package notification.fcm

import com.galsavik.translation.fcm.JtFirebaseNotificationService
import com.galsavik.translation.fcm.helper.CallNotificationHelper
import com.galsavik.translation.fcm.model.CallEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShowCallNotificationIoLambda(
    @JvmField val service: JtFirebaseNotificationService,
    @JvmField val event: CallEvent,
    @JvmField val payload: String
) {
    suspend fun invoke() {
        withContext(Dispatchers.IO) {
            val name = service.getContactName(event.ownerId) ?: event.owner
            CallNotificationHelper.showCallNotification(service, name, payload)
        }
    }
}
