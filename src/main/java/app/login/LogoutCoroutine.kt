package app.login

import com.galsavik.translation.network.api.auth.model.LogoutRequestBody
import com.galsavik.translation.ui.login.viewmodel.LoginViewModel

/**
 * Coroutine function that performs user logout.
 * Sends logout request with FCM token and navigates to login screen on success.
 * 
 * @param viewModel LoginViewModel instance to access repositories and navigation
 * @param onComplete Callback invoked by the FlowCollector when logout completes.
 */
suspend fun logoutCoroutine(viewModel: LoginViewModel, onComplete: (Boolean) -> Unit) {
    // The FCM token is sent as the deviceToken, so it must be read before the success handler clears
    // the preferences.
    val logoutRequest = LogoutRequestBody(
        deviceToken = viewModel.jtPreferenceHelper.getFcmToken()
    )
    // Collecting suspends until the logout flow completes, with every emission handled by
    // LogoutResultCollector.
    viewModel.authenticationRepository.logout(logoutRequest).collect(
        LogoutResultCollector(
            viewModel = viewModel,
            onComplete = onComplete
        )
    )
}
