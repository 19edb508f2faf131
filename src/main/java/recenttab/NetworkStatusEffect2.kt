/*
 * Maps the current network status into the offline flag: Connected clears it, Disconnected sets it
 * unless the selected tab is the one the singleton reports for "Learn", and any other status
 * leaves it unchanged.
 */
package recenttab

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.galsavik.translation.network.NetworkStatus
import com.galsavik.translation.util.JioTranslateUiKitSingleton

suspend fun NetworkStatusEffect2(
    networkStatus: State<NetworkStatus>,
    tabIndex: Int,
    setOfflineState: MutableState<Boolean>
) {
    val networkState = networkStatus.value
    if (networkState == NetworkStatus.Connected) {
        setOfflineState.value = false
    } else if (networkState == NetworkStatus.Disconnected) {
        val learnIndex =
            JioTranslateUiKitSingleton.getInstance().getTabIndex("Learn")
        if (tabIndex != learnIndex) {
            setOfflineState.value = true
        }
    }
}
