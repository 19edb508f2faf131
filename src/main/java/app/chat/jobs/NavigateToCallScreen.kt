/*
 * Turns a call target and the server's call response into a call-screen destination and asks the
 * app navigator to open it.
 */
package app.chat.jobs

import com.galsavik.translation.helper.call.CallUser
import com.galsavik.translation.navigation_utils.Destination
import com.galsavik.translation.network.api.call.model.CallResponse
import com.galsavik.translation.ui.chat.viewmodel.ChatViewModel
import com.galsavik.translation.util.HelperClass

/**
 * Opens the call screen for an outgoing call.
 */
internal suspend fun navigateToCallScreen(
    viewModel: ChatViewModel,
    user: CallUser,
    response: CallResponse,
) {
    // Arguments are positional: the encoded username, the user id, the fixed "outgoing" direction,
    // then the history and meeting ids from the response.
    viewModel.appNavigator.navigateTo(
        Destination.CallScreen(
            with(HelperClass) { user.username.encode() },
            user.userId,
            "outgoing",
            response.historyId,
            response.meetingId,
        ),
    )
}
