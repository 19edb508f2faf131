package app.call.notification

import com.galsavik.translation.fcm.model.CallEvent
import com.galsavik.translation.fcm.receiver.NotificationBroadcastReceiver
import com.galsavik.translation.helper.call.CallUser
import com.galsavik.translation.util.HelperClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/** Declines the call described by [event] and cancels this scope afterwards. */
suspend fun CoroutineScope.rejectCall(receiver: NotificationBroadcastReceiver, event: CallEvent) {
    try {
      val userInfo = receiver.preferenceHelper.getUserInfo()
      val caller = CallUser(event.ownerId, event.owner, "")
      val userId = receiver.preferenceHelper.getUserId()
      // A null full name becomes an empty rejecter name.
      val rejecter = HelperClass.getFullName(userInfo?.name, userInfo?.lname) ?: ""
      receiver.callHelper.declineCall(
        caller,
        userId,
        rejecter,
        event.historyId,
        RemoveNotificationAction.instance
      )
    } finally {
      // Runs whether declineCall returns or throws, so this scope is always cancelled afterwards.
      cancel()
    }
}
