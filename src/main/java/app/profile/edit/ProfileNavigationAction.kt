package app.profile.edit

import com.galsavik.translation.ui.profile.viewmodel.ProfileViewModel

/**
 * Click handler for profile navigation actions.
 * Handles back, edit profile, history, favourites, terms, and privacy policy navigation.
 *
 */
class ProfileNavigationAction(
    val viewModel: ProfileViewModel,
    val actionId: Int
) : Function0<Unit> {
    override fun invoke() {
        // Ids 0 and 1 both go back, and any id other than 0 to 5 falls through to the privacy
        // policy, so an out-of-range id never fails.
        when (actionId) {
            0 -> viewModel.navigateToBack()
            1 -> viewModel.navigateToBack()
            2 -> viewModel.navigateToEditProfilePage()
            3 -> viewModel.navigateToHistory()
            4 -> viewModel.navigateToFavourites()
            5 -> viewModel.navigateToTermsAndCondition()
            else -> viewModel.navigateToPrivacyPolicy()
        }
    }
}
