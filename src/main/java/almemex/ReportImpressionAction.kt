/*
 * Wraps one impression report for later; invoking it throws NullPointerException while
 * holder.manager is null.
 */
package almemex

import androidx.privacysandbox.ads.adservices.adselection.ReportImpressionRequest

internal class ReportImpressionAction(
    private val holder: AlmeMexHolder,
    private val request: ReportImpressionRequest,
) {

    suspend operator fun invoke() = holder.manager!!.reportImpression(request)

}
