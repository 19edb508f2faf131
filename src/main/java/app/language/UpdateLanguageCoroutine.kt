/*
 * Sends a profile update with the chosen language, reusing the current first and last names, and
 * passes each result to the selected-language collector.
 */
package app.language

import com.galsavik.translation.network.api.profile.model.ProfileResponse
import com.galsavik.translation.network.api.profile.model.UpdateProfileRequest
import com.galsavik.translation.ui.language.viewmodel.LanguageViewModel

class UpdateLanguageCoroutine(private val viewModel: LanguageViewModel, private val profile: ProfileResponse?, private val language: String) {
    suspend operator fun invoke() {
        // The third argument is null, so this request carries no gender value.
        viewModel.profileRepository.updateProfile(UpdateProfileRequest(profile?.name, profile?.lname, null, language)).collect(SelectedLanguageUpdateCollector)
    }
}
