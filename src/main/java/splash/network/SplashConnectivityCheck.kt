/*
 * A splash-screen coroutine body that acts on the network status held in the Compose state when
 * invoke runs. Connected loads config through the view model. Disconnected launches a toast. Any
 * other status falls back to a direct online check and shows the alternate toast only when that
 * check reports offline.
 */
package splash.network

import android.content.Context
import androidx.compose.runtime.State
import com.galsavik.translation.ui.splash.isNetworkOnline
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.network.NetworkStatus
import com.galsavik.translation.ui.splash.viewmodel.SplashViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SplashConnectivityCheck(
    private val connectionState: State<NetworkStatus>,
    private val viewModel: SplashViewModel,
    private val context: Context,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only the first matching branch runs; other statuses show a toast only when isNetworkOnline
        // returns false.
        when {
            connectionState.value == NetworkStatus.Connected -> viewModel.loadConfig(context)
            // A toast has to be shown on the main thread, hence Dispatchers.Main. launch returns
            // at once, without waiting for the toast.
            connectionState.value == NetworkStatus.Disconnected ->
                scope.launch(Dispatchers.Main, block = NoInternetToast(context))
            !isNetworkOnline(JioTranslationUiKit.Companion) ->
                scope.launch(Dispatchers.Main, block = NoInternetToastAlt(context))
        }
    }
}
