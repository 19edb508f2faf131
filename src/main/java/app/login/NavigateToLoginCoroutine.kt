/*
 * Opens LoginScreen via appNavigator, giving RecentTabsScreen as the second destination and
 * setting both inclusive and isSingleTop to true.
 */
package app.login

import com.galsavik.translation.navigation_utils.Destination
import com.galsavik.translation.ui.login.viewmodel.LoginViewModel

suspend fun navigateToLoginCoroutine(viewModel: LoginViewModel) =
    viewModel.appNavigator.navigateTo(
        Destination.LoginScreen(),
        Destination.RecentTabsScreen("NO_ACTION", "NO_PAYLOAD"),
        inclusive = true,
        isSingleTop = true
    )
