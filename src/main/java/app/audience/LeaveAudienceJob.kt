/*
 * Leaves the stored custom audience request through the holder's manager; invoke throws
 * NullPointerException while that manager is still null.
 */
package app.audience

import androidx.privacysandbox.ads.adservices.customaudience.LeaveCustomAudienceRequest

class LeaveAudienceJob(
  private val holder: AuAudienceManagerHolder,
  private val request: LeaveCustomAudienceRequest,
) {

  suspend operator fun invoke() {
    holder.manager!!.leaveCustomAudience(request)
  }
}
