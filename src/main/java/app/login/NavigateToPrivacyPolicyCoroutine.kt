/*
 * Opens the WebViewPage destination with the key PrivacyPolicy through the view model's
 * appNavigator.
 */
package app.login

import com.galsavik.translation.navigation_utils.Destination
import com.galsavik.translation.ui.login.viewmodel.LoginViewModel

suspend fun navigateToPrivacyPolicyCoroutine(viewModel: LoginViewModel) =
    viewModel.appNavigator.navigateTo(Destination.WebViewPage("PrivacyPolicy"))
