package sg

import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.network.Resource
import com.galsavik.translation.util.Gender
import com.galsavik.translation.util.JioTranslateUiKitSingleton
import com.galsavik.translation.ui.splash.viewmodel.SplashViewModel

/**
 * Loads the signed-in user's profile (the repository stores it) and restores the chosen audio
 * language and voice, so the home tabs start with them.
 */
class LoadUserDataCoroutine(private val viewModel: SplashViewModel) {
    suspend operator fun invoke() {
        JioTranslationUiKit.repositoryModule.profileRepository.fetchProfile().collect { result ->
            if (result is Resource.Success) {
                val profile = result.data
                profile.phoneNo?.let { viewModel.jioTranslate.setUserIdentity(it) }
                viewModel.jioTranslate.listOfSupportedLanguage
                    .firstOrNull { it.jioTranslateWebName == profile.language }
                    ?.let { JioTranslateUiKitSingleton.instance.languageSupport = it }
                Gender.entries.firstOrNull { it.nameCode == profile.voiceType }
                    ?.let { JioTranslateUiKitSingleton.instance.selectedGender = it }
            }
        }
    }
}
