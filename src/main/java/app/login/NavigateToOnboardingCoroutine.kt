package app.login

import com.galsavik.translation.navigation_utils.Destination
import com.galsavik.translation.ui.login.viewmodel.LoginViewModel

/**
 * Coroutine function to navigate to OnBoarding screen.
 */
suspend fun navigateToOnboardingCoroutine(viewModel: LoginViewModel) =
    viewModel.appNavigator.navigateTo(
        Destination.OnBoardingScreen(true),
        Destination.RecentTabsScreen("NO_ACTION", "NO_PAYLOAD"),
        inclusive = true,
        isSingleTop = true
    )
