/*
 * Sends the app to the profile page through the view model's navigator when run from a coroutine.
 */
package app.language

import com.galsavik.translation.navigation_utils.Destination
import com.galsavik.translation.ui.language.viewmodel.LanguageViewModel

class NavigateToProfile(private val viewModel: LanguageViewModel) {
    suspend operator fun invoke() {
        viewModel.appNavigator.navigateTo(Destination.ProfilePage())
    }
}
