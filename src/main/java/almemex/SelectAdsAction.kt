/*
 * Holds an ad selection config until invoked; holder.manager must be non-null by then.
 */
package almemex

import androidx.privacysandbox.ads.adservices.adselection.AdSelectionConfig

internal class SelectAdsAction(
    private val holder: AlmeMexHolder,
    private val config: AdSelectionConfig,
) {

    suspend operator fun invoke() = holder.manager!!.selectAds(config)

}
