package app.language

import com.galsavik.translation.navigation_utils.Destination
import com.galsavik.translation.ui.language.viewmodel.LanguageViewModel

class NavigateToLanguageSelect(private val viewModel: LanguageViewModel) {
    suspend operator fun invoke() {
        // Sign-up is done: the home tabs replace every sign-in page, as the start's own navigation home does.
        viewModel.appNavigator.navigateTo(Destination.RecentTabsScreen("NO_ACTION", "NO_PAYLOAD"), Destination.SplashScreen(), true, true)
    }
}
