/*
 * Sends the user to the profile setup page, passing the onboarding screen and two true flags to
 * the app navigator.
 */
package app.login

import com.galsavik.translation.navigation_utils.Destination
import com.galsavik.translation.ui.login.viewmodel.BaseAuthenticationViewModel

class NavigateToProfileSetupJob(private val viewModel: BaseAuthenticationViewModel) {

  suspend operator fun invoke() {
    viewModel.appNavigator.navigateTo(
      Destination.ProfileSetupPage(),
      Destination.OnBoardingScreen(),
      true,
      true,
    )
  }
}
