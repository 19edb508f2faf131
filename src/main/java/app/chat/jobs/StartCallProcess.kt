/*
 * Builds a call target from the other participant's id and cached profile. It then hands that
 * target to the call helper with permission actions and callbacks bound to the view model.
 */
package app.chat.jobs

import androidx.compose.ui.platform.m0_2
import app.chat.lambdas.ChatActionHandler
import com.galsavik.translation.helper.call.CallUser
import com.galsavik.translation.ui.chat.viewmodel.ChatViewModel

/**
 * Starts a call with the other chat participant.
 */
internal suspend fun startCallProcess(viewModel: ChatViewModel) {
    // Missing user info gives an empty username and a null picture rather than stopping the call.
    val user = CallUser(
        userId = viewModel.otherUserId,
        username = viewModel.userInfo.value?.userName ?: "",
        profilePic = viewModel.userInfo.value?.profilePic,
    )

    viewModel.callHelper.startCallProcess(
        user = user,
        permissionActions = m0_2(17, viewModel, user),
        callbacks = ChatActionHandler(viewModel, 3),
    )
}
