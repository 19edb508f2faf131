/*
 * Opens the recent tabs screen with the fixed strings NO_ACTION and NO_PAYLOAD, passing the
 * caller's return route and two true flags to the navigator.
 */
package app.login

import com.galsavik.translation.navigation_utils.Destination
import com.galsavik.translation.ui.login.viewmodel.BaseAuthenticationViewModel

class NavigateToRecentTabsJob(
  private val viewModel: BaseAuthenticationViewModel,
  private val returnRoute: String,
) {

  suspend operator fun invoke() {
    viewModel.appNavigator.navigateTo(
      Destination.RecentTabsScreen("NO_ACTION", "NO_PAYLOAD"),
      returnRoute,
      true,
      true,
    )
  }
}
