/*
 * Exposes the service's socket message observation as a suspending call with no added logic.
 */
package notification.fcm

import com.galsavik.translation.fcm.JtFirebaseNotificationService

class ObserveSocketMessagesLambda(
    @JvmField val service: JtFirebaseNotificationService
) {
    suspend fun invoke() {
        service.observerSocketMessages()
    }
}
