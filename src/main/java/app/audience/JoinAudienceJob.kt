/*
 * Joins the stored custom audience request through the holder's manager; invoke throws
 * NullPointerException while that manager is still null.
 */
package app.audience

import androidx.privacysandbox.ads.adservices.customaudience.JoinCustomAudienceRequest

class JoinAudienceJob(
  private val holder: AuAudienceManagerHolder,
  private val request: JoinCustomAudienceRequest,
) {

  suspend operator fun invoke() {
    holder.manager!!.joinCustomAudience(request)
  }
}
