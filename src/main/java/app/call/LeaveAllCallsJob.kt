/*
 * Asks the service's call helper to leave every call under its notification history id, with a
 * completion that does nothing.
 */
package app.call

import com.galsavik.translation.service.OngoingCallNotificationService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class LeaveAllCallsJob(
  private val service: OngoingCallNotificationService,
) {

  suspend operator fun invoke(scope: CoroutineScope) {
    try {
      service.callHelper.leaveAll(service.notificationHistoryId, EmptyCompletion.instance)
    } finally {
      // This runs in finally, so the given scope is cancelled even when leaveAll throws.
      scope.cancel()
    }
  }
}
