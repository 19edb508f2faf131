/*
 * Fetches the profile and drops every emission, suspending until the repository's flow completes.
 */
package app.language

import com.galsavik.translation.ui.language.viewmodel.LanguageViewModel
import kotlinx.coroutines.flow.collectLatest

class ProfileLoader(private val viewModel: LanguageViewModel) {
    suspend operator fun invoke() {
        viewModel.profileRepository.fetchProfile().collectLatest { }
    }
}
