package app.language

import com.galsavik.translation.navigation_utils.Destination
import com.galsavik.translation.ui.language.viewmodel.LanguageViewModel

class NavigateToLanguageSelect(private val viewModel: LanguageViewModel) {
    suspend operator fun invoke() {
        // Navigates to language selection; both boolean flags are passed as true together with the
        // recent-tabs destination.
        viewModel.appNavigator.navigateTo(Destination.RecentTabsScreen("NO_ACTION", "NO_PAYLOAD"), Destination.SelectLanguageScreen(), true, true)
    }
}
