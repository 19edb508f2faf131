/*
 * Sends the user to the language selection screen, passing the onboarding screen and two true
 * flags to the app navigator.
 */
package app.login

import com.galsavik.translation.navigation_utils.Destination
import com.galsavik.translation.ui.login.viewmodel.BaseAuthenticationViewModel

class NavigateToLanguageJob(private val viewModel: BaseAuthenticationViewModel) {

  suspend operator fun invoke() {
    viewModel.appNavigator.navigateTo(
      Destination.SelectLanguageScreen(),
      Destination.OnBoardingScreen(),
      true,
      true,
    )
  }
}
