/*
 * Opens VerifyOtpScreen with the given phone number and new-user flag through appNavigator,
 * passing no other navigation options.
 */
package app.login

import com.galsavik.translation.navigation_utils.Destination
import com.galsavik.translation.ui.login.viewmodel.LoginViewModel

suspend fun navigateToVerifyOtpCoroutine(viewModel: LoginViewModel, phoneNumber: String, isNewUser: Boolean) =
    viewModel.appNavigator.navigateTo(
        Destination.VerifyOtpScreen(phoneNumber = phoneNumber, isNewUser = isNewUser)
    )
