/*
 * Sends a profile update with the new gender, reusing the current first and last names, and passes
 * each result to the gender collector.
 */
package app.language

import com.galsavik.translation.network.api.profile.model.ProfileResponse
import com.galsavik.translation.network.api.profile.model.UpdateProfileRequest
import com.galsavik.translation.ui.language.viewmodel.LanguageViewModel

class UpdateGenderCoroutine(private val viewModel: LanguageViewModel, private val profile: ProfileResponse?, private val gender: String) {
    suspend operator fun invoke() {
        // A null profile sends both names as null.
        viewModel.profileRepository.updateProfile(UpdateProfileRequest(profile?.name, profile?.lname, gender)).collect(GenderUpdateCollector)
    }
}
