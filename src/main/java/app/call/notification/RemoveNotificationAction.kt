package app.call.notification

import com.galsavik.translation.fcm.helper.CallNotificationHelper

class RemoveNotificationAction private constructor() : Function0<Unit> {
  override fun invoke() {
    CallNotificationHelper.removeNotification()
  }

  companion object {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    val instance = RemoveNotificationAction()
  }
}
