/*
 * Runs the notification service's ChatMessageNotificationLambda on the IO dispatcher with the same
 * service, message and payload. The import alias lets it share a simple name with this class.
 */
package notification.fcm

import com.galsavik.translation.fcm.JtFirebaseNotificationService
import com.galsavik.translation.fcm.ChatMessageNotificationLambda as MessageNotificationLambda
import com.galsavik.translation.network.api.chat.model.ChatMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChatMessageNotificationLambda(
    @JvmField val service: JtFirebaseNotificationService,
    @JvmField val message: ChatMessage,
    @JvmField val payload: String
) {
    suspend fun invoke() {
        // invoke suspends until the inner lambda has finished.
        withContext(Dispatchers.IO) {
            MessageNotificationLambda(service, message, payload).invoke()
        }
    }
}
