/*
 * Handles a tap on a recent call: when the network is online it asks the view model to start the
 * call process for that entry, and otherwise it only changes the shared flag.
 */
package app.ui.recentcalls

import androidx.compose.runtime.MutableState
import com.galsavik.translation.ui.splash.isNetworkOnline
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.ui.recentcalls.viewmodel.RecentCallInfo
import com.galsavik.translation.ui.recentcalls.viewmodel.RecentCallsViewModel

class CallClickHandler(
    private val viewModel: RecentCallsViewModel,
    private val hasPermission: MutableState<Boolean>
) : Function1<RecentCallInfo, Unit> {
    override operator fun invoke(storyObj: RecentCallInfo) {
        if (isNetworkOnline(JioTranslationUiKit)) {
            viewModel.startCallProcess(storyObj)
        } else {
            // Offline, the view model is not called at all; the flag is set to true, and whatever
            // observes this MutableState reacts to it.
            hasPermission.value = true
        }
    }
}
